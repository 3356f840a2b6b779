/*
 * Keeps a queue of preloaded ads for one ad card's placement and hands them out on request.
 * fetchAd takes an ad from the queue: the first one matching the display context when matching is
 * enabled, otherwise the head. It clears the queue when the cache check reports expiry, and
 * otherwise may start a refill through loadAd, which posts a banner or native load task to the
 * main thread. processLoadedAd is the success path: it screens the result, queues it, notifies the
 * listener and clears the loading flag. onLoadFailed is the failure path, which also clears that
 * flag.
 */
package app.ads

import app.work3.MainThreadHandler
import app.flags.AdAvailability
import bidding.WinningBid
import ads.events.AdEventLogger
import com.facebook.ads.NativeAd
import com.renteto.data.card.NativeAdCard
import com.almevia.android.ads.banner.BannerAdListener
import com.almevia.android.ads.banner.BannerAdView
import com.almevia.android.ads.nativead.NativeAdListener
import java.util.LinkedList

class NativeAdCardLoader(card: NativeAdCard): AdCreator {
    @JvmField
    var listener: AdListener2? = null

    /**
     * FIFO queue of loaded ads: create and fetchAd read from the head or the first match, and
     * processLoadedAd appends with offer.
     */
    val pending = LinkedList<AdManager.CachedAd>()

    /**
     * Set when fetchAd starts a load and cleared by processLoadedAd or onLoadFailed, always under
     * synchronized on this loader, so fetchAd does not start a second load while one is
     * outstanding.
     */
    var loading = false

    @JvmField
    var lastRequestTime: Long = 0

    var requestCount: Int = 0

    /**
     * Single-element array passed to AdManager.isCacheExpired along with lastRequestTime; its
     * first element is what fetchAd logs for each expired ad.
     */
    val requestTimes = longArrayOf(0)

    /**
     * Removed from the main-thread handler when a load finishes or fails.
     */
    val prefetch: AdActionTask = AdActionTask(this, 0)

    val adType = card.adType

    @JvmField
    val placementId = card.placementId

    val displayType = card.displayType

    /**
     * A value of 0 or less turns off the refill cap in fetchAd.
     */
    val freqCap = card.freq_cap

    val timeout = card.timeout

    /**
     * Peeks without removing, so repeated calls can return the same ad; returns null on expiry or
     * an empty queue but, unlike fetchAd, leaves the queue intact.
     */
    override fun create(card: NativeAdCard): AdManager.CachedAd? {
        AdManager.getInstance()
        return when {
            AdManager.isCacheExpired(lastRequestTime, card, requestTimes) -> null
            !AdAvailability.isDisplayContextMatchingEnabled() -> pending.peek()
            else -> pending.firstOrNull { it.matchesDisplayContext(card.displayContext) }
        }
    }

   class AdClickTracker(val placementId: String): BannerAdListener, NativeAdListener {
        override fun onAdClicked() {
            AdUtils.reportAdClick(placementId)
        }

        override fun onAdImpressed() {

        }
    }

    fun loadAd(
        card: NativeAdCard, winningBid: WinningBid?,
        successListeners: Runnable?, mediationType: String?
    ) {
        AdEventLogger.logAdRequestDetailed(card, mediationType, false, winningBid)
         // A queued ad is reused only when the card uses aggressive bidding and the queue is not
         // empty; it is taken out of the queue so it goes to the load task instead of being served
         // by fetchAd.
         var availableAd = if (pending.size > 0 && card.isAggressiveBidding) {
             if (AdAvailability.isDisplayContextMatchingEnabled()) {
                 pending.firstOrNull { it.matchesDisplayContext(card.displayContext) }
                     ?.also { pending.remove(it) }
             } else pending.poll()
        }

        else null

        when {
            // Display types 5 and 3, or type 10 whose multi-format winner is "banner", take the
            // banner path; a queued ad of the wrong class unwraps to null here.
            displayType in arrayOf(5, 3) || (displayType == 10 && "banner" == card.multiFormatWinFormat) -> {
                val bannerAd = (availableAd?.ad as? BannerAdView)?.ad
                MainThreadHandler.post(BannerOrTraceRunnable(this, winningBid, card, bannerAd,successListeners, 0))
            }

            else -> {
                 val nativeAd = (availableAd?.ad as? com.almevia.android.ads.nativead.NativeAd)
                MainThreadHandler.post(NativeAdLoadTask(this,winningBid,card,nativeAd,mediationType,successListeners))
            }
        }
    }

    fun fetchAd(card: NativeAdCard): AdManager.CachedAd? {
        AdManager.getInstance()
        if (AdManager.isCacheExpired(lastRequestTime,card,requestTimes)) {
            // One expiry event per discarded ad, so three queued ads produce three log calls
            // before the queue is cleared.
            repeat(pending.size) { AdEventLogger.logCacheExpired(requestTimes[0],card) }
            pending.clear()

            return null
        } else {
            val ad = when {
                AdAvailability.isDisplayContextMatchingEnabled() -> {
                    pending.firstOrNull {
                        it.matchesDisplayContext(card.displayContext)
                    }?.also { pending.remove(it) }
                }

                else -> pending.poll()
            }

            if (ad != null) {
                requestCount = requestCount + 1
            }

            // refill the cache unless the frequency cap has been reached
            if (ad != null || card.alwaysPrefetch) {
                // With matching off, a refill starts only once the queue is drained; with matching
                // on, it can start after any successful fetch or when alwaysPrefetch is set.
                if (AdAvailability.isDisplayContextMatchingEnabled() || pending.isEmpty()) {
                    // Example: with freqCap 3, the third served ad makes requestCount 3, so the ad
                    // is returned without loading more.
                    if (freqCap > 0 && requestCount >= freqCap) return ad

                    // The check and the set happen under one lock, so two concurrent fetchAd calls
                    // start only one load.
                    synchronized(this) {
                        if (!loading) {
                            loading = true

                            loadAd(card,null,null,null)
                        }
                    }
                }
            }

            return ad
        }
    }

    /**
     * Clearing loading lets the next fetchAd start a fresh load after an error.
     */
    fun onLoadFailed() {
        MainThreadHandler.removeCallbacks(prefetch)
        listener?.onAdError(placementId, adType)
        synchronized(this) {
            loading = false

        }
    }

    companion object {
        @JvmStatic
        fun processLoadedAd(
            adCardLoader: NativeAdCardLoader,
            ad: AdManager.CachedAd,
            listener: Runnable?,
        ) {
            val adClickResult = AdUtils.classify(ad.ad)
            val adType = adCardLoader.adType
            val placementId = adCardLoader.placementId
            // Ads the classifier marks as bad are logged with source "classifier" and are not
            // queued.
            if (adClickResult.isBadAd) {
                AdEventLogger.logAdBlock(ad.card,
                    AdUtils.getAdTitle(ad.ad),
                    AdUtils.getAdBody(ad.ad),
                    AdUtils.getAdvertiser(ad.ad),
                    false,
                    null,
                    AdUtils.getAdId(ad.ad),
                    AdUtils.getCreativeId(ad.ad),
                    AdUtils.getRequestId(ad.ad),
                    "classifier",
                    adClickResult,
                    ad.bidResult
                )
            } else {
                // Native ads from any of these three SDK classes that lack a title or body are
                // logged as "internal" blocks and dropped.
                if ((ad.ad is NativeAd || ad.ad is com.google.android.gms.ads.nativead.NativeAd ||
                        ad.ad is com.almevia.android.ads.nativead.NativeAd) && AdUtils.isMissingTitleOrBody(ad.ad)
                 ) {
                    AdEventLogger.logAdBlock(ad.card,
                        AdUtils.getAdTitle(ad.ad),
                        AdUtils.getAdBody(ad.ad),
                        AdUtils.getAdvertiser(ad.ad),
                        false,
                        "Native Ads without body or title",
                        AdUtils.getAdId(ad.ad),
                        AdUtils.getCreativeId(ad.ad),
                        AdUtils.getRequestId(ad.ad),
                        "internal",
                        null,
                        ad.bidResult
                    )

                    val sb = StringBuilder()
                    sb.append("dropped native Ad without title or body. placementId: ")
                    CallbackAdapter.appendAndLog(ad.card.placementId, sb)
                } else {
                    // Prebid-type loaders hand ads to AdManager's prebid queue instead of their
                    // own pending queue.
                    if ("prebid" == adType) {
                        AdManager.getInstance().addToPrebidQueue(ad, placementId)
                    } else {
                        adCardLoader.pending.offer(ad)
                    }
                }
            }

            // Runs whether the ad was kept or dropped, so the listener still gets onAdsLoaded and
            // loading is still cleared; the caller's Runnable runs last.
            MainThreadHandler.removeCallbacks(adCardLoader.prefetch)
            adCardLoader.listener?.onAdsLoaded(placementId, adType)

            synchronized(adCardLoader) {
                adCardLoader.loading = false
            }

            listener?.run()
        }
    }
}
