/*
 * Handles MSP SDK callbacks for one banner request. On load it fetches the ad by id and accepts it
 * only when it is a BannerAdView. It then takes the price from adInfo, updates the waterfall and
 * the card with that price, caches the view and logs success. A missing ad goes through onError,
 * and any other ad type is reported as a failure with code -1.
 */
package app.ads2

import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdUtils
import ads.events.AdEventLogger
import com.renteto.data.card.NativeAdCard
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdLoader
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.MSPAd

class MspBannerAdListener(
    private val requestId: String,
    private val card: NativeAdCard,
    private val cacheKey: String,
    private val requestTime: Long
) : AdListener {

    override fun onAdClicked(ad: MSPAd) {
        AdUtils.reportAdClick(requestId)
    }

    override fun onAdDismissed(ad: MSPAd) {
    }

    override fun onAdImpression(ad: MSPAd) {
    }

    override fun onAdLoaded(adId: String) {
        val msp = AdLoader()
        // A fresh AdLoader is created only to look up the ad by the id passed to onAdLoaded.
        val mspAd: MSPAd? = msp.getAd(adId)

        if (mspAd == null) {
            onError("ad is null")
            return
        }

        if (mspAd is BannerAdView) {
            val mspBanner = mspAd as BannerAdView

            val priceObj = mspBanner.adInfo["price"]
            // Only a Number counts as a price; e.g. an Integer 2 gives 2.0f, while a missing entry
            // or a String gives 0f.
            val price = if (priceObj is Number) priceObj.toFloat() else 0f

            AdLog.logWarning("MSP SDK banner ad saved to cache. placement id: ${card.placementId}. Price: $price")
            AdManager.getInstance().updateWaterfallPrice(cacheKey, card.placementId, price)
            // card.price is overwritten before caching, so later users of this card see the loaded
            // price.
            card.price = price

            AdUtils.cacheMspBannerAd(
                card.placementId,
                card.adType,
                price,
                cacheKey,
                mspBanner.adView,
                card.placementId,
                requestId,
                System.currentTimeMillis() + card.expireInMS,
                card,
                null,
                null
            )

            AdEventLogger.logAdResponseFull(
                System.currentTimeMillis() - requestTime,
                true, 0, null, card, null, null, null, null, false, null
            )
        } else {
            // The failure report uses the card's existing price, not one read from the ad.
            AdUtils.reportLoadFailure(
                card.placementId, card.adType, card.price, cacheKey, card.placementId
            )
            AdEventLogger.logAdResponseFull(
                System.currentTimeMillis() - requestTime,
                false, -1, "MSP SDK load ad error: type not match", card, null, null, null, null, false, null
            )
        }
    }

    override fun onError(errorMsg: String) {
        AdLog.logWarning("Failed to load Banner Ad from MSP SDK: $errorMsg")
        AdUtils.reportLoadFailure(
            card.placementId, card.adType, card.price, cacheKey, card.placementId
        )
        AdEventLogger.logAdResponseFull(
            System.currentTimeMillis() - requestTime,
            false, -1, errorMsg, card, null, null, null, null, false, null
        )
    }
}
