/*
 * Loads one Ad Manager banner when run, after AdLoadHelper.loadAd3 posts it to the main thread.
 * run creates the AdManagerAdView, picks a primary and a fallback size from the card's
 * displayType, and chooses the ad unit by whether the bid carries an adm string. It then attaches
 * an AdManagerBannerListener, builds the request with targeting, content URLs, rdp extras and the
 * ad string, and loads it. For in-feed slots it also schedules a DelayedRunnable that shares the
 * listener's loaded flag.
 */
package app.ads2

import bidding.WinningBid
import app.ads.AdUtils
import app.ads.AdLog
import app.ads.CallbackAdapter
import app.ads.DelayedRunnable
import app.work3.DisplayUtils
import config.FeatureFlags
import app.work3.MainThreadHandler
import android.text.TextUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import java.util.UUID

class BannerLoadTask(
    application: ParticleApplication,
    card: NativeAdCard,
    requestKey: String?,
    slotId: String?,
    winningBid: WinningBid?,
    onFinish: Runnable?
) : Runnable {
    val requestKey: String?
    val card: NativeAdCard
    val application: ParticleApplication
    /**
     * Holds the winning bid passed as winningBid; every field is assigned in the init block below.
     */
    val adConfig: WinningBid?
    val onFinish: Runnable?
    override fun run() {
        val adManagerAdView = AdManagerAdView(application)
        val screenWidth =
            (DisplayUtils.getDisplayMetrics().widthPixels / DisplayUtils.getDisplayMetrics().density).toInt()
        // Each case offers the view two sizes: an adaptive size and a fixed size the server may
        // fill instead.
        when (card.displayType) {
            5 -> {
                val adListCard: AdListCard? = card.adListCard
                if (adListCard != null && "in-feed" == adListCard.slotName) {
                    val adSize: AdSize
                    if (adListCard.googleInlineMaxHeightEnabled) {
                        val lockedInlineMaxHeight: Int = AdUtils.getInlineMaxHeight()
                        AdLog.logWarning("googleInlineMaxHeightEnabled. maxHeight: $lockedInlineMaxHeight")
                        adSize = AdSize.getInlineAdaptiveBannerAdSize(
                            screenWidth,
                            lockedInlineMaxHeight
                        )
                    } else {
                        adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                            application, screenWidth
                        )
                        AdLog.logDebug("googleInlineMaxHeightEnabled: false")
                    }
                    adManagerAdView.setAdSizes(adSize, AdSize.MEDIUM_RECTANGLE)
                } else if (FeatureFlags.getFlag("android.dfp_banner_max_height", "true")) {
                    // Same 30 inset and 300:250 height cap as AdLoadHelper.getBannerSize, e.g. 362
                    // by up to 301 on a 392 screen.
                    adManagerAdView.setAdSizes(
                        AdSize.getInlineAdaptiveBannerAdSize(
                            screenWidth - 30,
                            (screenWidth - 30) * 250 / 300
                        ),
                        AdSize.MEDIUM_RECTANGLE
                    )
                } else {
                    adManagerAdView.setAdSizes(
                        AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                            application, screenWidth - 30
                        ), AdSize.MEDIUM_RECTANGLE
                    )
                }
            }

            // Type 8 offers a 96-high inline banner or LARGE_BANNER; all other types get an
            // anchored banner at full width or BANNER.
            8 -> adManagerAdView.setAdSizes(
                AdSize.getInlineAdaptiveBannerAdSize(screenWidth - 30, 96),
                AdSize.LARGE_BANNER
            )

            else -> adManagerAdView.setAdSizes(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    application, screenWidth
                ), AdSize.BANNER
            )
        }
        // This path reads the bid's adm, while loadAd3 reads payload. An empty or missing value
        // keeps card.placementId; otherwise networkPlacementId becomes the ad unit.
        val adString = if (adConfig == null) null else adConfig!!.adm
        adManagerAdView.setAdUnitId(if (TextUtils.isEmpty(adString)) card.placementId else card.networkPlacementId)
        val requestId = UUID.randomUUID().toString()
        val startLoadingTime = System.currentTimeMillis()
        // Single-element array shared by the listener and the timeout runnable as a mutable loaded
        // flag.
        val loaded = booleanArrayOf(false)
        val listener = AdManagerBannerListener(
            loaded,
            onFinish,
            card,
            requestKey,
            startLoadingTime,
            adManagerAdView,
            requestId,
            adConfig
        )
        adManagerAdView.setAdListener(listener)
        val builder = AdManagerAdRequest.Builder()
        AdUtils.applyCustomTargeting(builder, card.customTargetingParams)
        val adList = card.adListCard
        if (adList != null) {
            val neighboringContentUrls = adList.neighboringContentUrls
            if (neighboringContentUrls != null && !neighboringContentUrls.isEmpty()) {
                builder.setNeighboringContentUrls(neighboringContentUrls)
                AdLog.logWarning("set neighboring content urls when load Ads: $neighboringContentUrls")
            }
            // A non-null contentUrl is logged through CallbackAdapter.appendAndLog and then set as
            // the request's content URL.
            if (adList.contentUrl != null) {
                val sb = StringBuilder("set content url when load Ads: ")
                CallbackAdapter.appendAndLog(adList.contentUrl, sb)
                builder.setContentUrl(adList.contentUrl)
            }
        }
        AdLoadHelper.addRdpExtras(builder)
        if (!TextUtils.isEmpty(adString)) {
            builder.setAdString(adString)
        }
        // An OutOfMemoryError while loading reaches the listener as a LoadAdError with code -1 and
        // message OutOfMemory, so the failure callback runs instead of the error escaping run.
        try {
            adManagerAdView.loadAd(builder.build())
        } catch (e: OutOfMemoryError) {
            listener.onAdFailedToLoad(LoadAdError(-1, "OutOfMemory", "", null, null))
        }

        // for banner, we just wait for timeout
        if ("in-feed" == card.adListCard?.slotName) {
            // A timeout of zero or less schedules nothing; otherwise DelayedRunnable is posted
            // with card.timeout as the delay.
            val timeout = card.timeout
            if (timeout > 0) {
                val runnable: Runnable = DelayedRunnable(1, loaded, listener)
                MainThreadHandler.postDelayed(timeout.toLong(), runnable)
            }
        }
    }

    /**
     * Copies the constructor arguments into the fields, storing winningBid as adConfig.
     */
    init {
        this.application = application
        this.card = card
        this.requestKey = requestKey
        adConfig = winningBid
        this.onFinish = onFinish
    }
}
