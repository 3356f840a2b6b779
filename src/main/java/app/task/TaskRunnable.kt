package app.task

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.inmobi.media.K9_2
import com.inmobi.media.ea_2
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomBaseTransientBottomBar
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.trendingtopic.ui.upload.PostWaitingStatusDialogFragment
import encoder.DarkModeManager
import app.analytics3.TrackingEvent2
import imageload.ImageLoadStats
import events.EventLogger
import report.ReportType
import resource.ResourceHandle
import app.push.AppState

/**
 * Runnable that performs one of several deferred actions on [payload],
 * selected by [kind].
 */
class TaskRunnable(
    val payload: Any,
    val kind: Int,
) : Runnable {
    /**
     * The kind chosen at construction fixes the payload type; a mismatched payload fails here with
     * ClassCastException, and any kind above 12 falls to the DarkModeManager branch.
     */
    override fun run() {
        when (kind) {
            0 -> { val h = payload as PendingTask; PendingTask.execute(h) }
            1 -> { val c = payload as Context; K9_2.a(c) }
            2 -> { val g = payload as ea_2; ea_2.b(g) }
            3 -> {
                // Summarizes the image load records per type and logs the report.
                val records = payload as List<ImageLoadStats.Record>
                val json = JsonObject()
                for (reportType in ReportType.values()) {
                    records.filter { it.type == reportType }.takeIf { it.isNotEmpty() }?.let { list ->
                        val name = reportType.name
                        val stats = JsonObject()
                        // Times are summed as Double so the average below keeps its fraction, e.g.
                        // times 100 and 151 give 125.5 before rounding.
                        val totalTime = list.sumOf { it.time.toDouble() }
                        stats.addProperty("count", list.size)
                        stats.addProperty("avg_time", ImageLoadStats.round(totalTime / list.size))
                        json.add(name, stats)
                    }
                }
                // Failures are kept per record with url and message rather than averaged, so each
                // failed load can be traced.
                records.filter { it.type == "failure" }.takeIf { it.isNotEmpty() }?.let { failures ->
                    val array = JsonArray()
                    for (record in failures) {
                        val item = JsonObject()
                        item.addProperty("url", record.url)
                        item.addProperty("message", record.message)
                        array.add(item)
                    }
                    json.add("failure", array)
                }
                records.filter { it.type == "download" }.takeIf { it.isNotEmpty() }?.let { downloads ->
                    val item = JsonObject()
                    val totalTime = downloads.sumOf { it.time.toDouble() }
                    val totalLength = downloads.sumOf { it.length.toDouble() }
                    val totalPixels = downloads.sumOf { (it.width * it.height).toDouble() }
                    item.addProperty("count", downloads.size)
                    item.addProperty("avg_time", ImageLoadStats.round(totalTime / downloads.size))
                    // Speed is total length over total time, so it is weighted by size: 1000 and
                    // 3000 bytes over 100 and 100 ms give 20, not the mean of per-record speeds;
                    // if every time is zero this divides by zero and yields a non-finite Double.
                    item.addProperty("avg_speed", ImageLoadStats.round(totalLength / totalTime))
                    // Pixels per byte over all downloads, e.g. a 100x100 image of 5000 bytes gives
                    // 2.
                    item.addProperty("avg_ratio", ImageLoadStats.round(totalPixels / totalLength))
                    val overtime = JsonArray()
                    // Only downloads slower than 1500 ms are listed individually.
                    for (record in downloads.filter { it.time > 1500L }) {
                        val entry = JsonObject()
                        entry.addProperty("url", record.url)
                        entry.addProperty("w", record.width)
                        entry.addProperty("h", record.height)
                        entry.addProperty("len", record.length)
                        entry.addProperty("time", record.time)
                        // A zero length makes this ratio non-finite rather than throwing, since
                        // the division is on Double.
                        entry.addProperty("ratio", ImageLoadStats.round((record.width * record.height).toDouble() / record.length))
                        entry.addProperty("speed", ImageLoadStats.round(record.length.toDouble() / record.time))
                        overtime.add(entry)
                    }
                    item.add("overtime", overtime)
                    json.add("download", item)
                }
                // Network and operator are attached even when no record matched any section, so
                // the logged object is never empty.
                json.addProperty("network", AppState.networkType)
                json.addProperty("operator", AppState.getCarrierName())
                EventLogger.log(TrackingEvent2.GLIDE_LOG, json)
            }
            4 -> { val c = payload as ResourceHandle; c.close() }
            5 -> { val p = payload as com.instabug.bug.invocation.b_2; p.m() }
            6 -> { val c = payload as com.instabug.bug.view.reporting.b_2; com.instabug.bug.view.reporting.b_2.H(c) }
            7 -> { val b = payload as com.instabug.library.datahub.d_2; com.instabug.library.datahub.d_2.d(b) }
            8 -> { val a = payload as com.instabug.library.logging.disklogs.a_2; com.instabug.library.logging.disklogs.a_2.b(a) }
            9 -> { val c = payload as MobileFuseInterstitialAd; MobileFuseInterstitialAd.c(c) }
            // The hide is reported with event code 3 to the bar that owns this callback.
            10 -> { val t = payload as CustomBaseTransientBottomBar.HideCallback; t.bar.onViewHidden(3) }
            11 -> { val c = payload as HomeChannelFragment; HomeChannelFragment.onDramaPanelHide(c) }
            12 -> { val a = payload as PostWaitingStatusDialogFragment; PostWaitingStatusDialogFragment.dismissIfAdded(a) }
            else -> {
                val b = payload as DarkModeManager
                // Only ordinal 1 proceeds; ordinals 6 and 8 throw, and every other state is left
                // as is without error.
                when (b.state.ordinal) {
                    1 -> b.proceed()
                    6, 8 -> throw IllegalStateException("Encoder is released")
                }
            }
        }
    }
}
