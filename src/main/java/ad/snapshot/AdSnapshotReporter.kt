/*
 * Builds and sends an ad report for a native ad card, attaching optional JPEG screenshots of the
 * ad view and its root view. Both snapshot byte arrays are awaited first, on the caller's
 * dispatcher. The report is then built and passed to the tracker on the main thread.
 */
package ad.snapshot

import com.renteto.data.card.NativeAdCard
import com.almevia.mes.android.data.MesAdReportEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdSnapshotReporter(
    private val snapshot: ViewSnapshot?,
    private val card: NativeAdCard?,
    private val reason: String?
) {
    suspend fun report() {
        // a failed or missing snapshot is reported without bytes
        val viewBytes = kotlin.runCatching { snapshot?.awaitViewBytes() }.getOrNull()
        // Each await is wrapped on its own, so a failure while compressing one image still lets
        // the other image be sent.
        val rootViewBytes = kotlin.runCatching { snapshot?.awaitRootViewBytes() }.getOrNull()

        // Switching to Main happens only after both awaits, so the main thread never waits on
        // compression.
        withContext(Dispatchers.Main) {
            // With a null card or mes context no report is sent, though the snapshot bytes have
            // already been awaited.
            card?.mesContext?.let { mesContext ->
                MesAdReportEvent(
                    ts = System.currentTimeMillis(),
                    // A Prebid bid keeps no user agent of its request: no request source is sent.
                    adRequest = mesContext.createRequest(null, false),
                    adResponse = mesContext.createResponse(
                        mesContext.adCard.adListCard.shownWinningBid,
                        null,
                        null,
                        null
                    ).copy(
                        adScreenshot = viewBytes,
                        fullScreenshot = rootViewBytes
                    ),
                    reason = reason ?: "",
                    description = "",
                    mspSdkVersion = "0.0"
                ).let { report ->
                    NativeAdReporter.mesTracker.trackAdReport(report)
                }
            }
        }
    }
}
