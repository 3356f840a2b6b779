/*
 * Sums up a list of image-load records into one JSON object and logs it as a GLIDE_LOG tracking
 * event, together with the network type and carrier name. Records are grouped three ways: per
 * Glide DataSource, the failures and the downloads. A group with no records adds no key.
 */
package app.task

import app.analytics3.TrackingEvent2
import app.glide.ImageStats
import app.push.AppState
import com.bumptech.glide.load.DataSource
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import events.EventLogger

/**
 * Reports a batch of image loads ([payload], the records ImageStats.flush hands over; kind 3):
 * count and average time per data source, the failures, and the downloads' speed and size ratio.
 * The other kinds the class once held ran code inside libraries and screens that no longer have
 * it, and nothing started them.
 */
class TaskRunnable(
    val payload: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Summarizes the image load records per type and logs the report.
        val records = payload as List<ImageStats.LoadRecord>
        val json = JsonObject()
        // Each DataSource with matching records gets an entry under its enum name with a count and
        // the average load time; for example, loads of 100, 200 and 300 give count 3 and avg_time
        // 200.0.
        for (reportType in DataSource.values()) {
            records.filter { it.source == reportType }.takeIf { it.isNotEmpty() }?.let { list ->
                val name = reportType.name
                val stats = JsonObject()
                val totalTime = list.sumOf { it.loadTime.toDouble() }
                stats.addProperty("count", list.size)
                stats.addProperty("avg_time", ImageStats.roundToHundredths(totalTime / list.size))
                json.add(name, stats)
            }
        }
        // Failures are listed one by one with their URL and error message instead of being
        // averaged.
        records.filter { it.source == "failure" }.takeIf { it.isNotEmpty() }?.let { failures ->
            val array = JsonArray()
            for (record in failures) {
                val item = JsonObject()
                item.addProperty("url", record.url)
                item.addProperty("message", record.errorMessage)
                array.add(item)
            }
            json.add("failure", array)
        }
        records.filter { it.source == "download" }.takeIf { it.isNotEmpty() }?.let { downloads ->
            val item = JsonObject()
            val totalTime = downloads.sumOf { it.loadTime.toDouble() }
            val totalLength = downloads.sumOf { it.fileSize.toDouble() }
            val totalPixels = downloads.sumOf { (it.width * it.height).toDouble() }
            item.addProperty("count", downloads.size)
            item.addProperty("avg_time", ImageStats.roundToHundredths(totalTime / downloads.size))
            // avg_speed is total file size over total load time, not a mean of per-record speeds,
            // so larger downloads weigh more.
            item.addProperty("avg_speed", ImageStats.roundToHundredths(totalLength / totalTime))
            // avg_ratio is pixels per unit of file size; for example, one 800×600 image of size
            // 120,000 gives 480,000 / 120,000 = 4.0.
            item.addProperty("avg_ratio", ImageStats.roundToHundredths(totalPixels / totalLength))
            val overtime = JsonArray()
            // Only downloads slower than 1500 are listed one by one; a load time of exactly 1500
            // is not.
            for (record in downloads.filter { it.loadTime > 1500L }) {
                val entry = JsonObject()
                entry.addProperty("url", record.url)
                entry.addProperty("w", record.width)
                entry.addProperty("h", record.height)
                entry.addProperty("len", record.fileSize)
                entry.addProperty("time", record.loadTime)
                entry.addProperty("ratio", ImageStats.roundToHundredths((record.width * record.height).toDouble() / record.fileSize))
                entry.addProperty("speed", ImageStats.roundToHundredths(record.fileSize.toDouble() / record.loadTime))
                overtime.add(entry)
            }
            item.add("overtime", overtime)
            json.add("download", item)
        }
        json.addProperty("network", AppState.networkType)
        json.addProperty("operator", AppState.getCarrierName())
        EventLogger.log(TrackingEvent2.GLIDE_LOG, json)
    }
}
