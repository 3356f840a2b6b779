/*
 * Collects image load records in a shared list and download timings keyed by URL, and hands the
 * records off in batches as a task posted to the main thread. Callers add to the list directly,
 * then call flush.
 */
package app.glide

import kotlin.math.roundToInt
import app.logging.TaskScheduler
import app.task.TaskRunnable
import java.util.ArrayList
import java.util.LinkedHashMap

object ImageStats {

    @JvmField
    val records: ArrayList<LoadRecord> = ArrayList<LoadRecord>()
    @JvmField
    val downloadTimes: LinkedHashMap<String, Timing> = LinkedHashMap()

    class LoadRecord(
        val source: Any?,
        val url: String,
        val loadTime: Long,
        val errorMessage: String?,
        val width: Int,
        val height: Int,
        val fileSize: Long
    )

    class Timing(
        val startTime: Long,
        val endTime: Long
    )

    // Hands the collected records over for reporting once 128 have piled up, or right away when forced
    @JvmStatic
    fun flush(force: Boolean) {
        if (records.size < 128 && !force) {
            return
        }
        // Copying before clearing keeps the posted batch intact while the shared list starts empty
        // again.
        val batch = records.toList()
        records.clear()
        TaskScheduler.postToMainThread(TaskRunnable(batch, 3))
    }

    @JvmStatic
    fun roundToHundredths(value: Double): Float {
        // For example 3.14159 becomes 314 and then 3.14.
        val roundedValue = (value * 100.0).roundToInt()
        return (roundedValue / 100f)
    }
}
