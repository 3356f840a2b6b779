/*
 * Samples a share of native and full-screen ads for quality checks by building an AdSampleInfo
 * from the card and the winning bid, then handing it with an ad view to AdImageCaptureJob on the
 * IO dispatcher. Views shown inline go straight through sample. Full-screen ads go through
 * monitorAd, which waits for the ad network's activity by means of NetworkImpressionTracker and
 * samples that activity's decor view. Both paths use the card's adsQualitySampleRate to decide
 * whether to sample.
 */
package ads.tracking

import ads.events.AdEventLogger
import android.app.Activity
import android.view.View
import app.ads.AdLog
import com.renteto.ParticleApplication
import com.facebook.ads.AudienceNetworkActivity
import com.renteto.data.card.NativeAdCard
import app.work3.MainThreadHandler
import bidding.WinningBid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdViewTracker {

    /**
     * The warning is logged before the null checks, so it also appears for calls that return
     * without sampling.
     */
    fun sample(adView: View?, card: NativeAdCard?, viewType: String?, winningBid: WinningBid?) {
        AdLog.logWarning("[AdsSampling] Try to sample ad: $viewType")
        viewType ?: return
        adView ?: return
        card ?: return

        val sampleRate = card.adsQualitySampleRate

        // With sampleRate 0.01 the nanosecond remainder must be at most 1000 of 0..99999, so about
        // 1% of calls pass; a rate of 0 or below never samples.
        if (sampleRate > 0 && System.nanoTime() % 100000 <= 100000 * sampleRate) {
            val sampleInfo = buildSample(card, viewType, winningBid)

            // The capture runs in a new coroutine scope on the IO dispatcher, so sample returns
            // without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                AdImageCaptureJob(adView, sampleInfo).capture()
            }
        }
    }

    fun sampleShown(adView: View?, card: NativeAdCard?, viewType: String?) {
        val winningBid = card?.adListCard?.shownWinningBid
        sample(adView, card, viewType, winningBid)
    }

    /**
     * Forces the view type to "interstitial" instead of the one stored on the ad list card.
     */
    fun sampleInterstitial(card: NativeAdCard?, adn: String) {
        monitorAd(adn, card, "interstitial")
    }

    /**
     * Monitors the ad using the view type stored on the card's ad list card.
     */
    fun sampleAuto(card: NativeAdCard?, adn: String) {
        monitorAd(adn, card)
    }

    /**
     * The default adViewType is read from the card when the call is made, so sampleAuto with a
     * null card or null view type returns at the next check.
     */
    private fun monitorAd(adn: String, card: NativeAdCard?, adViewType: String? = card?.adListCard?.adViewType) {
        AdLog.logWarning("[AdsSampling] Try to sample ad: $adViewType")
        val winningBid = card?.adListCard?.shownWinningBid

        if (adViewType == null) return
        // Only "google", "nova" and "facebook" get a predicate matching their ad activity class;
        // any other network name returns without sampling.
        val adLoadCallback: ((Activity) -> Boolean)? = when (adn) {
            "google" -> { activity -> activity is com.google.android.gms.ads.AdActivity }
            "nova" -> { activity -> activity is com.almevia.android.ads.AdActivity }
            "facebook" -> { activity -> activity is AudienceNetworkActivity }
            else -> null
        }
        adLoadCallback ?: return

        if (card != null) {
            val sampleRate = card.adsQualitySampleRate
            if (sampleRate > 0 && System.nanoTime() % 100000 <= 100000 * sampleRate) {

                val context=ParticleApplication.getApplication()
                // The ad activity's window is what the user saw of the ad.
                val runner = NetworkImpressionTracker(
                    context, adLoadCallback,
                    { activity -> sample(activity.window.decorView, card, adViewType, winningBid) },
                    null
                )

                // The tracker's timeout task is posted for 10 seconds after its lifecycle
                // callbacks are registered on the application.
                MainThreadHandler.cancel(runner.timeoutTask)
                context.unregisterActivityLifecycleCallbacks(runner.lifecycleCallbacks)
                MainThreadHandler.postDelayed(
                    10000L,
                    runner.timeoutTask
                )
                context.registerActivityLifecycleCallbacks(runner.lifecycleCallbacks)
            }
        }
    }

    fun buildSample(card: NativeAdCard, viewType: String, winningBid: WinningBid?): AdSampleInfo {
        // With no winning bid, both requestId and auctionId fall back to the ad list card's
        // request id.
        val requestId = winningBid?.id ?: card.adListCard.adRequestId
        val auctionId = winningBid?.impid ?: requestId

        val adType = card.adType
        // Codes 1, 2 and 9 map to "native", 3, 5 and 8 to "display", 0 to "interstitial", 6 to
        // "appopen", and any other code to "unknown".
        val displayType = when (card.displayType) {
            0 -> "interstitial"
            1 -> "native"
            2 -> "native"
            9 -> "native"
            3 -> "display"
            5 -> "display"
            8 -> "display"
            6 -> "appopen"
            10 -> {
                // The card's own multi-format winner takes precedence over the bid's format, and
                // "banner" is reported as "display".
                val multiFormatWinningFormat = card.multiFormatWinFormat
                    ?: winningBid?.bidInfo?.format
                when (multiFormatWinningFormat) {
                    "native" -> "native"
                    "banner" -> "display"
                    else -> "unknown"
                }
            }
            else -> "unknown"
        }
        val placementId = card.placementId
        val position = card.adListCard.position
        val filledTitle = card.adListCard.filledAdTitle
        val filledBody = card.adListCard.filledAdBody
        val adClick = card.adListCard.uuid
        val domain = winningBid?.let { AdEventLogger.getDomain(winningBid) }
        val sourceName = winningBid?.creativeId
        val sourceId = card.adListCard.filledAdId
        val adName = winningBid?.adm
        val adId = winningBid?.let { AdEventLogger.getAdapterCode(winningBid) }
        val creative = winningBid?.rawJson
        return AdSampleInfo(
            viewType, adType, displayType, placementId,
            position, filledTitle, filledBody, adClick,
            requestId, auctionId,
            domain, sourceName, sourceId, adName, adId, creative
        )
    }
}
