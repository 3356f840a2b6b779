/*
 * Collects threads one at a time into a capped JSON array, plus an error object for the first main
 * thread. build then adds counts of dropped and terminated threads, worked out from the running
 * totals.
 */
package com.instabug.bganr

import org.json.JSONArray
import org.json.JSONObject

class ThreadsReportBuilder(
    private val maxThreads: Int,
    private val maxFrames: Int,
    private val message:String,
    private val exception: String
) {

    private var mainRecorded = false
    private var totalThreads = 0
    private var terminatedCount = 0
    private val threads = JSONArray()
    private var mainThreadJson = JSONObject()



    fun addThread(threadObject: ThreadInfo) {
        totalThreads++
        val isMain = threadObject.isMainThread() && !mainRecorded
        // Terminated threads are counted but not listed, unless this is the first main thread.
        if (threadObject.isTerminated() && !isMain) {
            terminatedCount++
            return
        }
        // Until the main thread is recorded, one slot stays free for it: with maxThreads 10, nine
        // other threads fill the array and the main thread still becomes the tenth.
        if (!isMain && isFull()) return
        threads.put(threadObject.toThreadJson(!mainRecorded,maxFrames))
        if (!isMain) return
        mainThreadJson = threadObject.toErrorJson(message,exception)
        mainRecorded = true
    }

    fun build(): Pair<JSONObject, JSONArray> {
        // For example, 20 threads added, 3 terminated and 10 kept gives 7 dropped; if no main
        // thread was seen, the counts go into an otherwise empty object.
        val droppedThreads = totalThreads - terminatedCount - threads.length()
        mainThreadJson.put("droppedThreads",droppedThreads)
        mainThreadJson.put("terminatedThreads",terminatedCount)
        return Pair(mainThreadJson,threads)
    }


    private fun isFull(): Boolean {
        val limit = if (mainRecorded) maxThreads else maxThreads - 1
        return threads.length() >= limit
    }


}
