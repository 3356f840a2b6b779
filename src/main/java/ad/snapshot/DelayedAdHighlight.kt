package ad.snapshot

import android.view.View
import bidding.WinningBid
import com.renteto.data.card.NativeAdCard
import kotlinx.coroutines.delay

/**
 * Waits one second, then captures the ad view and reports the displayed creative.
 *
 * @param view The view containing the ad
 */
suspend fun reportAfterDelay(
    adCard: NativeAdCard, view: View,
    titleText: String?, bodyText: String?, advertiserText: String?,
    winner: WinningBid?
) {
    // Cancelling the coroutine during this wait stops both the capture and the report.
    delay(1000)
    // The view is captured after the wait, so it shows the ad as it looks one second later.
    val captureView = ViewSnapshot.factory.capture(view)
    NativeAdReporter.reportImpressionWithBid(adCard, captureView, titleText, bodyText, advertiserText, winner)
}
