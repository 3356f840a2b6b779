/*
 * Turns one MSP SDK load result into a cached prebid bid for an article-inside ad slot. On success
 * it cancels the pending timeoutTask and reads a price from the ad's adInfo. It wraps a banner's
 * view or a rendered native ad in AdManager.CachedAd and offers it to prebidController.cachedBids.
 * It then notifies the controller's listener and logs the response. Errors and unknown ad types
 * report price 0 and an ad error instead. Every path past the null lookup ends with
 * prebidController.resetSyncing, so the controller can sync again after any outcome.
 */
package app.ads

import android.content.Context
import android.view.View
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.card.NativeAdCard
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdLoader
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.api.NativeAdViewBinder
import ads.events.AdEventLogger
import app.glide.ScreenUtils
import app.work3.DisplayUtils
import app.work3.MainThreadHandler

/**
 * startTs is the request start time in epoch milliseconds, used for the logged latency. requestId
 * and nativeAdCard travel into each cached bid.
 */
class MspNativeAdListener(
    val prebidController: PrebidController,
    val timeoutTask: PrebidTimeoutRunnable,
    val nativeAdCard: NativeAdCard,
    val requestId: String,
    val startTs: Long,
    val context: Context
) :
    AdListener {
    override fun onAdLoaded(adId: String) {
        // A missing ad is handed to onError, which does its own cancel, logging and resetSyncing,
        // so the return avoids running those steps twice.
        val ad = AdLoader().getAd(adId)
        if (ad == null) {
            onError("ad is null")
            return
        }
        // Cancelling here keeps timeoutTask from running on the main handler after a result has
        // already arrived.
        MainThreadHandler.removeCallbacks(timeoutTask)

        when (ad) {
            is BannerAdView -> {
                // The price stays 0 unless adInfo holds a Number under "price". For example, a
                // Double 1.25 becomes 1.25f.
                var price = 0.0f
                val priceValue = ad.adInfo["price"]
                if (priceValue is Number) {
                    price = priceValue.toFloat()
                }
                AdLogger.logWarning("MSP SDK article-inside banner ad saved to cache. placement id: ${nativeAdCard.placementId}. Price: $price")
                nativeAdCard.price = price
                val adView = ad.adView
                // Only the banner's view is cached, not the BannerAdView itself.
                val bidAd = AdManager.CachedAd(adView, requestId, price.toDouble(), nativeAdCard)
                prebidController.cachedBids.offer(bidAd)
                // With alwaysRequest, the queue is rebuilt in BidPriceComparator order, and the
                // head's price replaces the new ad's price. If an older bid sorts first, the
                // listener gets that bid's price, not this ad's.
                if (nativeAdCard.alwaysRequest) {
                    val bids = ArrayList(prebidController.cachedBids)
                    bids.sortWith(BidPriceComparator())
                    prebidController.cachedBids.clear()
                    prebidController.cachedBids.addAll(bids)
                    prebidController.cachedBids.peek()?.let {
                        price = it.price
                        nativeAdCard.price = price
                    }
                }
                // With no listener, nothing is notified. The bid stays cached all the same.
                prebidController.listener?.let {
                    it.updatePrice(prebidController.placementId, price.toDouble())
                    prebidController.listener?.onAdsLoaded(prebidController.placementId, "prebid")
                }
                // Logs success with code 0 and the elapsed milliseconds since startTs.
                AdEventLogger.logAdResponseWithDetails(
                    System.currentTimeMillis() - startTs,
                    true,
                    0,
                    null,
                    nativeAdCard,
                    null,
                    null,
                    null,
                )
            }
            is NativeAd -> {
                ad.nativeAdView = (
                    NativeAdView(
                        ad,
                        NativeAdViewBinder.Builder()
                            .layoutResourceId(R.layout.layout_article_list_video_ad_v2)
                            .titleTextViewId(R.id.ad_headline)
                            .advertiserTextViewId(R.id.ad_advertiser)
                            .bodyTextViewId(R.id.ad_body)
                            .callToActionViewId(
                                R.id.btn
                            ).mediaViewId(R.id.ad_media).optionsViewId(
                                R.id.ad_options
                            ).build(),
                        context
                    )
                )

                // The media area is the screen width minus 34dp, at 16:9. For example, 1080px at
                // density 3 gives 1080 - 102 = 978 wide and (978 * 9 / 16).toInt() = 550 high.
                val mediaWidth = ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(34)
                val mediaHeight = (mediaWidth * 9f / 16f).toInt()
                // If the ad has no media view, the sizing is skipped.
                val mediaView = ad.mediaView as View?
                mediaView?.let {
                    it.layoutParams.width = mediaWidth
                    it.layoutParams.height = mediaHeight
                }

                var price = 0.0f
                val priceValue = ad.adInfo["price"]
                if (priceValue is Number) {
                    price = priceValue.toFloat()
                }
                AdLogger.logWarning("MSP SDK article-inside native ad saved to cache. placement id: ${nativeAdCard.placementId}. Price: $price")
                nativeAdCard.price = price
                // Unlike the banner path, the NativeAd itself is cached, carrying the NativeAdView
                // set above.
                val bidAd = AdManager.CachedAd(ad, requestId, price.toDouble(), nativeAdCard)
                prebidController.cachedBids.offer(bidAd)
                if (nativeAdCard.alwaysRequest) {
                    val bids = ArrayList(prebidController.cachedBids)
                    bids.sortWith(BidPriceComparator())
                    prebidController.cachedBids.clear()
                    prebidController.cachedBids.addAll(bids)
                    prebidController.cachedBids.peek()?.let {
                        price = it.price
                        nativeAdCard.price = price
                    }
                }
                prebidController.listener?.let {
                    it.updatePrice(prebidController.placementId, price.toDouble())
                    prebidController.listener?.onAdsLoaded(prebidController.placementId, "prebid")
                }
                AdEventLogger.logAdResponseWithDetails(
                    System.currentTimeMillis() - startTs,
                    true,
                    0,
                    null,
                    nativeAdCard,
                    null,
                    null,
                    null,
                )
            }
            else -> {
                if (ParticleApplication.instance.isAdLogEnabled) {
                    // do nothing
                }
                // An ad of any other type is not cached. It is reported as price 0 plus an error,
                // and logged with code -1.
                prebidController.listener?.let {
                    it.updatePrice(prebidController.placementId, 0.0)
                    it.onAdError(prebidController.placementId, "prebid")
                }
                AdEventLogger.logAdResponseWithDetails(
                    System.currentTimeMillis() - startTs,
                    false,
                    -1,
                    "MSP SDK load article-inside ad error: type not match",
                    nativeAdCard,
                    null,
                    null,
                    null,
                )
            }
        }
        // Runs after every branch of the when, whether the ad was cached or rejected.
        prebidController.resetSyncing()
    }

    override fun onAdImpression(mspAd: MSPAd) {
        // do nothing
    }

    override fun onAdClicked(mspAd: MSPAd) {
        // do nothing
    }

    override fun onAdDismissed(mspAd: MSPAd) {
        // do nothing
    }

    /**
     * Reached both from the SDK and from onAdLoaded when the ad lookup returns null.
     */
    override fun onError(msg: String) {
        MainThreadHandler.removeCallbacks(timeoutTask)
        AdLogger.logWarning("Failed to load Article-inside Ad from MSP SDK: $msg")
        prebidController.listener?.let {
            it.updatePrice(prebidController.placementId, 0.0)
            it.onAdError(prebidController.placementId, "prebid")
        }
        AdEventLogger.logAdResponseWithDetails(
            System.currentTimeMillis() - startTs,
            false,
            -1,
            msg,
            nativeAdCard,
            null,
            null,
            null,
        )
        // Clears the syncing state even on failure.
        prebidController.resetSyncing()
    }
}
