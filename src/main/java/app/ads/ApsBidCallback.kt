/*
 * Handles the APS bid reply for one ApsAdSlot request. On failure or a price below the slot floor,
 * it cancels the timeout when the flag is on, logs the latency since requestTime, clears loading,
 * and tells the listener through onAPSLoaded for non-refresh requests. On a price at or above the
 * floor, it posts BidResultAction for non-refresh requests and loads a GAM banner carrying the
 * bid. The timeout task is then handed to GamAdListener, which ends the request.
 */
package app.ads

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import config.FeatureFlags
import app.work3.MainThreadHandler
import app.solranor.ArticleAdLoader
import ads.events.AdEventLogger

class ApsBidCallback(
    @JvmField val slot: ApsAdSlot,
    @JvmField val timeoutTask: TimeoutRunnable,
    @JvmField val card: NativeAdCard,
    @JvmField val refresh: Boolean,
    @JvmField val size: DTBAdSize,
) : DTBAdCallback {

    override fun onFailure(err: AdError) {
        if (FeatureFlags.isEnabled("android.article_ads_timeout", "true")) {
            AdLog.logTimeout("Removed timeout runnable in ApsController onFailure: ${slot.placementId}")
            MainThreadHandler.remove(timeoutTask)
        }
        // Milliseconds since requestAd stamped slot.requestTime; -1 is logged as the error code.
        val latency = System.currentTimeMillis() - slot.requestTime
        val errMsg = "${err.code.name}: ${err.message}"
        AdEventLogger.logAdResponseFull(latency, false, -1, errMsg, card, null, null, null, null, false, null)
        AdLog.logCardError(card, err.message)
        ApsAdSlot.resetLoading(slot)
        // Background refreshes started by pollBid skip this notification, so only requests a
        // caller made hear back.
        if (slot.listener != null && !refresh) {
            (slot.listener as ArticleAdLoader).onAPSLoaded(slot.placementId)
        }
    }

    override fun onSuccess(apsResp: DTBAdResponse) {
        // Set before the price test, so the card is marked complete even when the bid is rejected
        // as too low.
        card.isBidComplete = true
        val resp = apsResp.getPricePoints(size)
        val price = PriceCalculator.getPrice(resp)
        // With a floor of 1.5, a price of 1.5 proceeds to the GAM load, while 1.49 takes the
        // low-price branch.
        if (price >= slot.floor.toDouble()) {
            if (!refresh) {
                MainThreadHandler.post(BidResultAction(this, price))
            }
            // The timeout stays armed here; GamAdListener removes it when the GAM load succeeds or
            // fails.
            val gamAdView = AdManagerAdView(ParticleApplication.instance)
            val sizeList = if (slot.displayType == 5) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER
            gamAdView.setAdSizes(sizeList)
            gamAdView.adUnitId = slot.placementId
            // The GAM request is built from the APS response, so the banner load carries the
            // winning bid.
            val gamRequest = DTBAdUtil.createAdManagerAdRequestBuilder(apsResp).build()
            gamAdView.adListener = GamAdListener(slot, timeoutTask, gamAdView, price, card, refresh)
            gamAdView.loadAd(gamRequest)
        } else {
            if (FeatureFlags.isEnabled("android.article_ads_timeout", "true")) {
                AdLog.logTimeout("Removed timeout runnable in ApsController on low price: ${slot.placementId}")
                MainThreadHandler.remove(timeoutTask)
            }
            ApsAdSlot.resetLoading(slot)
            if (slot.listener != null && !refresh) {
                (slot.listener as ArticleAdLoader).onAPSLoaded(slot.placementId)
            }
            val latency = System.currentTimeMillis() - slot.requestTime
            AdEventLogger.logAdResponseFull(
                latency,
                false,
                -1,
                "price_low. cpm: $price. floor: ${slot.floor}",
                card,
                null,
                null,
                null,
                null,
                false,
                null
            )
            AdLog.logCardError(card, "price_low. cpm: $price. floor: ${slot.floor}")
        }
    }
}
