/*
 * Buffers native ads from an Audience Network NativeAdsManager for one card. As its listener,
 * onAdsLoaded moves up to batchSize ads into pendingAds, and onAdError logs the failure. Both
 * callbacks report to the optional AdListener2 and clear loading. create and pollAd read the
 * buffer after an expiry check on requestTime, adCard and timeoutRef, so those lateinit fields and
 * pendingAds must be set first. pollAd removes its ad and runs a RefreshRunnable once the buffer
 * runs dry.
 */
package app.ads

import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdsManager
import com.renteto.data.card.NativeAdCard
import ads.events.AdEventLogger
import app.work3.MainThreadHandler
import java.util.LinkedList

class FacebookAdController : AdCreator,
    NativeAdsManager.Listener {

    @JvmField
    var listener: AdListener2? = null

    @JvmField
    var loading: Boolean = false

    @JvmField
    var requestTime: Long = 0L

    @JvmField
    var placementId: String? = null

    @JvmField
    var batchSize = 0

    @JvmField
    var price = 0f

    lateinit var adCard: NativeAdCard

    @JvmField
    var adsManager: NativeAdsManager? = null

    /**
     * Must be set before any read or load callback, since every use dereferences it with !!.
     */
    @JvmField
    var pendingAds: LinkedList<Any?>? = null

    lateinit var timeoutRef : LongArray

    override fun create(
        context: NativeAdCard?,
    ): AdManager.CachedAd? {
        // check expire
        val mgr = AdManager.getInstance()
        // Expiry is checked against this controller's adCard; the card passed in only labels the
        // returned CachedAd.
        if (AdManager.isCacheExpired(requestTime, adCard, timeoutRef)) {
            return null
        }
        // Wraps the head ad without removing it, with an empty string and this controller's price;
        // an empty buffer wraps null.
        return AdManager.CachedAd(pendingAds!!.peek(), "", price.toDouble(), context!!)
    }

    fun releaseAll() {
        val it = pendingAds!!.iterator()
        while (it.hasNext()) {
            val ad = it.next() as NativeAd
            // Each destroy is posted to the main thread, while the logging and removal happen here
            // at once.
            val destroyAction = ViewDestroyAction(ad, 0)
            MainThreadHandler.post(destroyAction)
            AdEventLogger.logCacheExpired(timeoutRef[0], adCard)
            it.remove()
        }
    }

    fun pollAd(): NativeAd? {
        val manager = AdManager.getInstance()
        // check expire
        if (AdManager.isCacheExpired(requestTime, adCard, timeoutRef)) {
            releaseAll()
            return null
        }
        val item = pendingAds!!.poll()
        // Only the take that empties the buffer logs a new request and runs RefreshRunnable;
        // polling an already empty buffer returns null without reloading.
        if (pendingAds!!.size == 0 && item != null) {
            AdEventLogger.logAdRequest(adCard)

            val pollAdRunnable = RefreshRunnable(this)
            MainThreadHandler.execute(
                pollAdRunnable
            )
        }
        return item as NativeAd?
    }

    override fun onAdsLoaded() {
        val adsManager = adsManager!!

        if (adsManager.isLoaded)  {
            // Takes at most batchSize ads and stops early when the manager returns null: batchSize
            // 3 with 2 available queues 2.
            for (j in 0 until batchSize) {
                val ad = adsManager.nextNativeAd()
                if (ad == null) {
                    break
                }
                pendingAds!!.offer(ad as Any?)
                AdEventLogger.logAdResponseWithDetails(
                    System.currentTimeMillis() - requestTime,
                    true,
                    0,
                    null,
                    adCard,
                    ad.adHeadline,
                    ad.adBodyText,
                    ad.advertiserName
                )
                AdLog.logCardError(adCard, "")
            }
            // The listener is copied to a local once, so the null check and the call see the same
            // value.
            val adListener = listener
            if (adListener != null) {
                adListener.onAdsLoaded(placementId, "facebook")
            }
        }
        // loading is cleared under the object lock whether or not the manager reports itself
        // loaded.
        synchronized(this) {
            loading = false
        }
    }

    override fun onAdError(adError: AdError?) {
        AdEventLogger.logAdResponseWithDetails(
            System.currentTimeMillis() - requestTime,
            false,
            adError!!.errorCode,
            adError.errorMessage,
            adCard,
            null,
            null,
            null
        )
        AdLog.logCardError(adCard, adError.errorMessage)

        val adListener = listener
        if (adListener != null) {
            adListener.onAdError(placementId, "facebook")
        }
        synchronized(this) { loading = false }
    }
}
