/*
 * Parses one thread block of an ANR trace into JSON using regular expressions run over the whole
 * block text. The header pattern gives the name, priority, tid and state, and the frame pattern
 * gives each "  at" line and the source location inside its parentheses. toThreadJson describes
 * the thread with a possibly truncated stack trace and a count of dropped frames. toErrorJson
 * wraps the same description with an error entry whose stack trace starts with the exception line
 * and whose location comes from the first frame. Matching is redone on each call, and text that
 * does not match leaves fields out instead of failing.
 */
package com.instabug.bganr

import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.text.Regex
import org.json.JSONObject

/**
 * A class to represent the thread entity parsted from ANR trace file
 */
class ThreadInfo(
    private val threadBlock: String
) {

    /**
     * Groups are 1 the quoted name, 2 the priority, 3 the tid and 4 the first word after the tid,
     * taken as the state; for example "main" prio=5 tid=1 Blocked gives main, 5, 1 and Blocked.
     */
    private val threadHeaderPattern = Pattern.compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*")


    private val groupPattern = Pattern.compile("group=\"(.*)\"")


    private val stackFramePattern = Pattern.compile(" {2}at (.*\\((.*)\\))")



    /**
     * Found once, on first use; if the header never matched, group() throws IllegalStateException,
     * which runCatching in the callers turns into false.
     */
    private val attrsMatcher: Matcher by lazy {
        threadHeaderPattern.matcher(threadBlock).apply { find() }
    }

    fun toThreadJson(isMain : Boolean,maxFrames: Int):JSONObject {

        val threadJson = this.buildThreadJson();

        val(stackTrace,droppedFrames) = buildStackTrace(maxFrames)

        // The thread's own name and the caller's flag must both agree, so a caller can limit
        // isMain to the first main thread it reports.
        threadJson.put("isMain", isMainThread() && isMain)
        threadJson.put("isCrashing", false)
        threadJson.put("stackTrace", stackTrace)
        threadJson.put("droppedFrames", droppedFrames)
        val jsonMap = JSONObject()
        jsonMap.put("thread", threadJson)
        return jsonMap
    }

    fun toErrorJson(message: String, exception: String): JSONObject{
        val threadJson = this.buildThreadJson();

        val jsonMap = JSONObject()
        jsonMap.put("thread", threadJson)
        val errorObj = JSONObject();
        errorObj.put("name",message)
        errorObj.put("exception",exception)
        errorObj.put("stackTrace", buildStackTrace(firstLine = exception).first)
        getLocation()?.let{errorObj.put("location",it)};
        jsonMap.put("error", errorObj)
        return jsonMap
    }

    private fun buildStackTrace(
        maxFrames: Int = Int.MAX_VALUE,
        firstLine: String? = null
    ): Pair<String, Int> {
        val builder = StringBuilder()
        if(firstLine != null) {
            builder.appendLine(firstLine)
        }
        // Every frame is counted, only the first maxFrames are kept
        var count = 0
        // The sequence is lazy, so each frame is counted before the filter checks it: with 5
        // frames and maxFrames 3, frames 1 to 3 are kept, count ends at 5 and 2 are dropped; with
        // the default Int.MAX_VALUE the difference is negative and 0 is returned.
        stackFrames()
            .onEach { count++ }
            .filter { count <= maxFrames }
            .map { it.first }
            .forEach { builder.append(it) }
        val droppedFrames = count - maxFrames
        return Pair(builder.toString(), if (droppedFrames > 0) droppedFrames else 0)
    }

    fun isMainThread(): Boolean {
        return runCatching {
            attrsMatcher.group(1)?.equals("main", ignoreCase = true) ?: false
        }.getOrDefault(false)
    }

    fun isTerminated(): Boolean {
        return runCatching {
            attrsMatcher.group(4)?.equals(Thread.State.TERMINATED.name, ignoreCase = true) ?: false
        }.getOrDefault(false)
    }

    private fun getLocation(): String? {
        // The location is the text in the first frame's parentheses: Foo.java:42 is kept as it is,
        // Native Method becomes Native Method:-2, other text without a colon, such as Unknown
        // Source, gets :-1, and no frames gives null, so no location key is written.
        return stackFrames().firstOrNull()?.second?.let { location ->
            if (location.matches(Regex("(.*):(.*)")))
                location
            else
                "$location:${if ("Native Method".equals(location, ignoreCase = true)) -2 else -1}"
        };
    }

    private fun stackFrames(): Sequence<Pair<String, String?>> = sequence {
        val regrixMatcher = stackFramePattern.matcher(threadBlock)
        try {
            // A fresh matcher per call, so the sequence can be rebuilt on each use; the catch
            // ends iteration quietly on a matcher error.
            while (regrixMatcher.find()) {
                // Each frame becomes a tab-indented line ending in a newline, so frames can be
                // appended with no separators.
                val frame = String.format("\t at %s\n", regrixMatcher.group(1))
                yield(Pair(frame, regrixMatcher.group(2)))
            }
        } catch (_: Throwable) {
        }
    }

    private fun buildThreadJson(): JSONObject {
        val threadJson = JSONObject()

        // Uses its own matcher; if the header did not match, runCatching skips all four fields.
        val matcher = threadHeaderPattern.matcher(threadBlock).apply { find() }
        runCatching {
            matcher.group(1)?.let { threadJson.put("threadName", it) }
            matcher.group(3)?.toLongOrNull()?.let { threadJson.put("threadId", it) }
            matcher.group(2)?.toIntOrNull()?.let { threadJson.put("threadPriority", it) }
            matcher.group(4)?.let { threadJson.put("threadState", it) }
        }

        val groupMatcher = groupPattern.matcher(threadBlock).apply { find() }
        // If no group= text is found, group() throws and runCatching leaves the threadGroup key
        // out.
        runCatching {
            threadJson.put("threadGroup",
                groupMatcher.group(1)
                    ?.let { JSONObject().put("name", it) }
            )
        }

        return threadJson
    }

}
