/*
 * Keeps APS bids for one placement as a queue of loaded Ad Manager banner views. requestAd stamps
 * requestTime, may arm a timeout, and sends a DTB bid request whose reply goes to ApsBidCallback.
 * For a price at or above the floor, that callback loads a GAM banner, and GamAdListener appends
 * it to pending once it loads. pollBid removes the oldest entry and starts a background refresh
 * when it takes the last one, while create only peeks. Both give up once isCacheExpired reports
 * the cache as stale against requestTime, but only pollBid clears the queue then.
 */
package app.ads

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import config.FeatureFlags
import app.work3.MainThreadHandler
import ads.events.AdEventLogger
import app.util.JsonUtils
import app.push.AppState
import org.json.JSONObject
import java.util.LinkedList

class ApsAdSlot(card: NativeAdCard) : AdListener(), AdCreator {
    /**
     * These values are read from the constructor's card once and shared by every later request on
     * this slot.
     */
    @JvmField val placementId = card.placementId
    @JvmField val floor = card.floor
    @JvmField val displayType = card.displayType
    @JvmField val configId = card.configId
    @JvmField val timeout = card.timeout

    /**
     * Works as a FIFO: GamAdListener offers at the tail, pollBid removes the head, and create
     * reads the head without removing it.
     */
    @JvmField val pending = LinkedList<PendingAd>()
    @JvmField var loading = false
    /**
     * Set at the start of each requestAd and used both for response latency and for the
     * cache-expiry check.
     */
    @JvmField var requestTime = 0L
    @JvmField var listener: AdInteractionListener? = null
    @JvmField var apsManager: AdManager? = null
    /**
     * One-element array handed to isCacheExpired; clearPending logs its element with each
     * discarded entry.
     */
    @JvmField val ttlHolder = longArrayOf(0L)

    /**
     * Because the head is only peeked, repeated calls wrap the same view until pollBid removes it;
     * on expiry this returns null but leaves pending intact.
     */
    override fun create(card: NativeAdCard): AdManager.CachedAd? {
        if (AdManager.isCacheExpired(requestTime, card, ttlHolder)) return null
        val head = pending.peek()
        return if (head != null) {
            AdManager.CachedAd(head.view, head.requestId, head.price, card)
        } else {
            null
        }
    }

    fun clearPending() {
        for (cached in pending) {
            AdManager.getInstance().destroyAdView(cached.view)
            AdEventLogger.logCacheExpired(ttlHolder[0], cached.card)
        }
        pending.clear()
    }

    /**
     * With two pending entries, the first call returns the older one and leaves one; the second
     * call empties the queue and calls requestAd(true, card).
     */
    fun pollBid(card: NativeAdCard): AdManager.CachedAd? {
        if (AdManager.isCacheExpired(requestTime, card, ttlHolder)) {
            clearPending()
            return null
        }
        val removed = pending.poll()
        val view = removed?.view
        // Taking the last cached bid starts a new request in the background.
        if (pending.size == 0 && view != null) {
            requestAd(true, card)
        }
        if (removed != null) {
            val cached = AdManager.CachedAd(card)
            cached.ad = view
            // The GamAdListener request id travels as bidderName, and the Double price becomes a
            // Float.
            cached.bidderName = removed.requestId
            cached.price = removed.price.toFloat()
            return cached
        }
        return null
    }

    fun requestAd(refresh: Boolean, card: NativeAdCard) {
        // Built even when it is not posted, because every response path removes it by this
        // reference.
        val timeoutTask = TimeoutRunnable(this, refresh)
        // A timeout of zero or less, or the flag being off, means no timer is armed.
        if (FeatureFlags.isEnabled("android.article_ads_timeout", "true") && timeout > 0) {
            MainThreadHandler.postDelayed(timeout.toLong(), timeoutTask)
        }
        AdEventLogger.logAdRequestDetailed(card, null, false, null)

        requestTime = System.currentTimeMillis()
        if (!AdRegistration.isInitialized()) {
            ParticleApplication.instance.initAmazonAds()
        }
        val request = DTBAdRequest()
        // Display type 5 asks for 300x250 and anything else 320x50; ApsBidCallback picks the
        // matching GAM size with the same test.
        val size = if (displayType == 5) {
            DTBAdSize(300, 250, configId)
        } else {
            DTBAdSize(320, 50, configId)
        }
        val pubSettings = JSONObject()
        // With the CCPA flag set, the value is "1YY" when gadRdp is true and "1YN" otherwise;
        // without it, "1--" is sent.
        JsonUtils.putStringIfNotEmpty(
            pubSettings,
            "aps_privacy",
            if (ParticleApplication.instance.hasCcpa)
                (if (AppState.gadRdp) "1YY" else "1YN")
            else "1--"
        )
        size.setPubSettings(pubSettings)
        request.setSizes(size)
        request.loadAd(ApsBidCallback(this, timeoutTask, card, refresh, size))
    }

    companion object {
        /**
         * Clears the flag under the slot's monitor; each bid and GAM callback path calls this once
         * it finishes.
         */
        fun resetLoading(slot: ApsAdSlot) {
            synchronized(slot) { slot.loading = false }
        }
    }

    class PendingAd(
        @JvmField val view: AdManagerAdView,
        @JvmField val price: Double,
        @JvmField val requestId: String,
        @JvmField val card: NativeAdCard,
    )
}
