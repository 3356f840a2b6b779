package com.instabug.bganr

import java.io.InputStream

/**
 * Reads a ANR threads-file and extracts individual threads chars.
 */
class ThreadDumpReader {

    /**
     * A [StringBuilder] that will temporarily holds app threads chars until a block is completed.
     */
    private val threadBlockBuilder = StringBuilder()

    /**
     * Returns a [Sequence] of threads "final" chars from the specified stack trace stream.
     *
     * @param traceStream A stream containing the ANR chars.
     */
    fun readThreadBlocks(traceStream: InputStream): Sequence<String> {
        // Lazy: nothing is read until the sequence is iterated, and the reader is closed when
        // iteration ends or stops early. constrainOnce makes a second iteration throw, since the
        // stream can only be consumed once.
        return sequence {
            traceStream.bufferedReader().use { reader ->
                reader.lineSequence()
                    .dropWhile { !it.isThreadsHeader() }
                    .takeWhile { !it.isEndMarker() }
                    .filterNot { it.isThreadsHeader() }
                    .onEach { it.appendLine() }
                    .forEach { flushThreadBlock(it) }
            }
        }.constrainOnce()
    }

    /**
     * Returns `true` if the specified line is the header of the threads section.
     *
     * @receiver The taken line to check.
     */
    private fun String.isThreadsHeader(): Boolean {
        return THREADS_HEADER.matches(this)
    }

    /**
     * Returns `true` if the specified line is the end marker for a threads section.
     *
     * @receiver The taken line to check.
     */
    private fun String.isEndMarker(): Boolean {
        return END_MARKER.matches(this)
    }

    /**
     * Appends the specified line to the temporary block builder.
     *
     * @receiver The taken line to append.
     */
    private fun String.appendLine(): String {
        threadBlockBuilder.appendLine(this)
        return this
    }

    /**
     * When the specified line is blank, emits the chars of the temporary block to the consumer
     * and clears the block.
     *
     * @param line A line from the stack trace file.
     */
    private suspend fun SequenceScope<String>.flushThreadBlock(line: String) {
        // A blank line ends a thread block; the blank line itself has already been appended, so
        // each emitted block ends with an empty line. Lines after the last blank line are never
        // emitted.
        if (!line.isBlank()) return
        val headerLog = threadBlockBuilder.toString()
        yield(headerLog)
        // Reset after yield so the next block starts empty; the builder is shared across calls, so
        // concurrent reads on one instance would mix blocks.
        threadBlockBuilder.setLength(0)
    }

    private companion object {

        /**
         * matches() requires the whole line to fit, so a header with trailing text is not
         * recognised; \d* also accepts an empty count.
         */
        val THREADS_HEADER = Regex("DALVIK THREADS \\(\\d*\\):")
        val END_MARKER = Regex("----- end \\d* -----")
    }
}
