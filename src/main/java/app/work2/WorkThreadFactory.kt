/*
 * Makes threads whose names end in a shared counter. The isDaemon flag picks only the name prefix,
 * not the thread's daemon status.
 */
package app.work2

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import app.process.StringUtils

class WorkThreadFactory(
    val isDaemon: Boolean,
) : ThreadFactory {
    val threadCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        // The first thread of a daemon factory is named "WM.task-1", since incrementAndGet runs
        // before the number is appended.
        val prefix = if (isDaemon) "WM.task-" else "androidx.work-"
        val sb = StringUtils.newBuilder(prefix)
            .append(threadCount.incrementAndGet())
            .toString()
        return Thread(runnable, sb)
    }
}
