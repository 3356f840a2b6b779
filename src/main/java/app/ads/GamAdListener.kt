/*
 * Ends an APS request by reacting to the GAM banner load that ApsBidCallback started. Either
 * outcome removes the timeout when the flag is on, logs latency since slot.requestTime, and resets
 * the slot's loading flag. A successful load queues the view with its price and this listener's
 * request id in slot.pending. A failed non-refresh load is reported to apsManager.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.renteto.data.card.NativeAdCard
import config.FeatureFlags
import app.work3.MainThreadHandler
import ads.events.AdEventLogger
import java.util.UUID

class GamAdListener(
    @JvmField val slot: ApsAdSlot,
    @JvmField val timeoutTask: TimeoutRunnable,
    @JvmField val adView: AdManagerAdView,
    @JvmField val price: Double,
    @JvmField val card: NativeAdCard,
    @JvmField val refresh: Boolean,
) : AdListener() {

    /**
     * One id per GAM load; pollBid passes it on as bidderName, create passes it as the CachedAd
     * request id, and onAdOpened marks it opened.
     */
    @JvmField val requestId: String = UUID.randomUUID().toString()

    override fun onAdClicked() {
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        if (FeatureFlags.isEnabled("android.article_ads_timeout", "true")) {
            AdLog.logTimeout("Removed timeout runnable in ApsController on loadGAM failure: ${slot.placementId}")
            MainThreadHandler.remove(timeoutTask)
        }
        super.onAdFailedToLoad(adError)
        val latency = System.currentTimeMillis() - slot.requestTime
        AdEventLogger.logAdResponseFull(
            latency,
            false,
            adError.code,
            adError.message,
            card,
            null,
            null,
            null,
            null,
            false,
            null
        )
        AdLog.logCardError(card, adError.message)
        ApsAdSlot.resetLoading(slot)
        // Failures go to apsManager here, unlike ApsBidCallback, which notifies the listener.
        if (slot.apsManager != null && !refresh) {
            slot.apsManager!!.onAdError(slot.placementId, "aps")
        }
    }

    override fun onAdLoaded() {
        if (FeatureFlags.isEnabled("android.article_ads_timeout", "true")) {
            AdLog.logTimeout("Removed timeout runnable in ApsController on loadGAM success: ${slot.placementId}")
            MainThreadHandler.remove(timeoutTask)
        }
        super.onAdLoaded()
        // The entry is queued before loading is cleared and before AdLoadedAction is posted, so
        // the posted action runs with the view already in pending.
        slot.pending.offer(ApsAdSlot.PendingAd(adView, price, requestId, card))
        val latency = System.currentTimeMillis() - slot.requestTime
        AdEventLogger.logAdResponseFull(latency, true, 0, null, card, null, null, null, null, false, null)
        AdLog.logCardError(card, "")
        ApsAdSlot.resetLoading(slot)
        // Refresh loads only refill the queue and post nothing.
        if (!refresh) {
            MainThreadHandler.post(AdLoadedAction(this, 0))
        }
    }

    override fun onAdOpened() {
        AdUtils.markOpened(requestId)
    }
}
