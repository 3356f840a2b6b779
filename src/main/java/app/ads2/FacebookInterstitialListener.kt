/*
 * Receives Facebook interstitial callbacks for one request. A load caches the ad with an expiry
 * and logs success, and an error reports the failure and logs it. A click is reported by
 * requestId, and a dismissal is passed to AdManager.
 */
package app.ads2

import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdUtils
import ads.events.AdEventLogger
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.renteto.data.card.NativeAdCard
import bidding.WinningBid

class FacebookInterstitialListener(
    private val requestId: String,
    private val interstitialAd: InterstitialAd,
    private val card: NativeAdCard,
    private val price: Float,
    private val adString: String?,
    private val requestTime: Long,
    private val waterfallItem: WinningBid?
) : InterstitialAdListener {

    override fun onError(ad: Ad, error: AdError) {
        AdUtils.reportLoadFailure(card.placementId, card.adType, price, adString, card.placementId)
        // The logged latency is the time since requestTime, which was taken when the load began.
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - requestTime,
            false, error.getErrorCode(), error.getErrorMessage(), card, null, null, null)

        System.currentTimeMillis()
        AdLog.logCardError(card, error.getErrorMessage())
    }

    override fun onAdLoaded(ad: Ad) {
        // The expiry is the load time plus card.expireInMS; e.g. 60000 keeps the ad cached for one
        // minute after it loads.
        AdUtils.cacheLoadedAd(card.placementId, card.adType, price, adString, interstitialAd, requestId, System.currentTimeMillis() + card.expireInMS, card, null, waterfallItem)
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - requestTime, true, 0, null, card, null, null, null)

        System.currentTimeMillis()
        AdLog.logCardError(card, "")
    }

    override fun onAdClicked(ad: Ad) {
        AdUtils.reportAdClick(requestId)
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    override fun onInterstitialDisplayed(ad: Ad) {
    }

    override fun onInterstitialDismissed(ad: Ad) {
        // AdManager receives the same requestId used for caching and click reports, along with the
        // ad instance.
        AdManager.getInstance().onDismissed(requestId, interstitialAd)
    }
}
