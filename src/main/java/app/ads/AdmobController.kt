/*
 * Loads Google Ad Manager native or medium-rectangle ads for one placement and keeps them in a
 * FIFO queue for later display. loadAd logs the request, then on the main thread builds the loader
 * and request, and may arm a timeout. A per-request AdmobLoadListener puts each result into
 * adQueue, or into AdManager's prebid queue for the "prebid" type. It then notifies cacheManager,
 * logs the response, clears the loading flag and runs onLoaded. create only peeks at the queue.
 * takeCachedAd removes an ad and may start one refill, limited by freqCap and guarded by the
 * loading flag under a lock on the controller. Expiry is judged from requestStartTime through
 * AdManager.isCacheExpired.
 */
package app.ads

import android.os.Bundle
import android.text.TextUtils
import app.ads.AdLog.logCardError
import app.ads.AdLog.logWarning
import app.ads.AdManager.CachedAd
import app.ads.CallbackAdapter.Companion.appendAndLog
import app.flags.AdAvailability
import app.push.AppState
import app.work3.MainThreadHandler
import ads.events.AdEventLogger
import bidding.WinningBid
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import java.util.LinkedList
import java.util.UUID

/**
 * Placement, price, display type, cap and timeout are copied from the constructor card; cards
 * passed to later calls do not change them.
 */
class AdmobController(card: NativeAdCard) : AdCreator {

    /**
     * Appended to by the listener callbacks and drained by takeCachedAd and releaseCache.
     */
    val adQueue = LinkedList<CachedAd>()

    // Caching
    var cacheManager: AdManager? = null
    /**
     * Used as the ad unit ID for requests without a bid payload, and as the key in cacheManager
     * callbacks.
     */
    val placementId = card.placementId
    private val price: Float = card.price
    private val displayType: Int = card.displayType

    /**
     * Set only by the refill path in takeCachedAd and cleared by every listener callback. Both
     * accesses hold a lock on the controller, so at most one refill is in flight.
     */
    var loading = false

    /**
     * Reset by each new load. It serves both as the latency base for response logs and as the
     * expiry base for every ad already queued.
     */
    var requestStartTime: Long = 0L
    /**
     * Single-element holder passed to AdManager.isCacheExpired; releaseCache logs its first
     * element.
     */
    val loadTimeHolder = longArrayOf(0L)

    // frequency capping
    var consumedCount = 0
    /**
     * Zero or less means refills are never capped. Example: with freqCap 3, the first and second
     * takes may start refills and the third does not.
     */
    val freqCap = card.freq_cap
    /**
     * Milliseconds; only a positive value arms the timeout handler.
     */
    private val timeout = card.timeout

    /**
     * Returns the next ad without removing it. On expiry it returns null but, unlike takeCachedAd,
     * leaves the queue intact.
     */
    override fun create(card: NativeAdCard): CachedAd? {
        AdManager.getInstance()
        if (AdManager.isCacheExpired(requestStartTime, card, loadTimeHolder)) {
            return null
        }
        return if (AdAvailability.isDisplayContextMatchingEnabled()) {
            // With display context matching on, this is the first queued ad whose context matches,
            // or null when none does.
            adQueue.firstOrNull { it.matchesDisplayContext(card.displayContext) }
        } else {
            adQueue.peek()
        }
    }

    /**
     * Destroys and logs every queued ad, then empties the queue; consumedCount and loading are
     * left as they are.
     */
    fun releaseCache() {
        adQueue.forEach { cachedAd ->
            AdManager.getInstance().destroyAd(cachedAd)
            AdEventLogger.logCacheExpired(loadTimeHolder[0], cachedAd.card)
        }
        adQueue.clear()
    }

    fun loadAd(card: NativeAdCard, bid: WinningBid?, onLoaded: Runnable?, additionalDataForEventLogging: String?) {
        // The request is logged on the caller's thread; the rest runs later on the main thread.
        AdEventLogger.logAdRequestDetailed(card, additionalDataForEventLogging, false, bid)

        MainThreadHandler.post {
            val adString = bid?.payload
            // A bid with a non-empty payload targets the card's network placement; otherwise the
            // controller's own placement is used.
            val adUnitId = if (TextUtils.isEmpty(adString)) placementId else card.networkPlacementId
            // Each request gets its own listener, with its own request ID and timeout handler.
            val adLoadListener = AdmobLoadListener(bid, card, onLoaded, additionalDataForEventLogging)

            requestStartTime = System.currentTimeMillis()
            val adLoaderBuilder: AdLoader.Builder
            val nativeAdOptionsBuilder = NativeAdOptions.Builder()
            // Only display type 0 sets the media, AdChoices and video options; other types send
            // default native options.
            if (displayType == 0) {
                nativeAdOptionsBuilder
                    .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(false).build())
            }

            // Cards that support banners also accept a medium-rectangle AdManagerAdView, so either
            // onNativeAdLoaded or onAdManagerAdViewLoaded may fire.
            if (!AdUtils.supportsBannerFormat(card)) {
                adLoaderBuilder = AdLoader.Builder(ParticleApplication.instance, adUnitId)
                    .forNativeAd(adLoadListener)
                    .withAdListener(adLoadListener)
                    .withNativeAdOptions(nativeAdOptionsBuilder.build())
            } else {
                adLoaderBuilder = AdLoader.Builder(ParticleApplication.instance, adUnitId)
                    .forAdManagerAdView(adLoadListener, AdSize.MEDIUM_RECTANGLE)
                    .forNativeAd(adLoadListener)
                    .withAdListener(adLoadListener)
                    .withNativeAdOptions(nativeAdOptionsBuilder.build())
            }
            val requestBuilder = AdManagerAdRequest.Builder()
            AdUtils.applyCustomTargeting(requestBuilder, card.customTargetingParams)
            if (card.adListCard?.contentUrl != null) {
                requestBuilder.setContentUrl(card.adListCard.contentUrl)
                appendAndLog(card.adListCard.contentUrl,
                    StringBuilder("Article-inside AdmobController. Set contentUrl: "))
            }
            // When AppState.gadRdp is set, rdp=1 is sent to the AdMob adapter as network extras.
            if (AppState.gadRdp) {
                val bundle = Bundle()
                bundle.putInt("rdp", 1)
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            }
            // Pairs with the ad unit choice above: the payload is attached only when the bid-side
            // unit was chosen.
            if (!TextUtils.isEmpty(adString)) {
                requestBuilder.setAdString(adString);
            }
            adLoaderBuilder.build().loadAd(requestBuilder.build())

            // Example: with timeout 5000 and a bid for an exempt card, no timer is armed; with no
            // bid, the timer is always armed.
            if (timeout > 0 && (bid == null || !AdUtils.isTimeoutExempt(card))) {
                // Start timer for failed loading.
                MainThreadHandler.postDelayed(timeout.toLong(), adLoadListener.timeoutHandler)
                appendAndLog(card.placementId,
                    StringBuilder("Article-inside AdmobController. Set timeout handler. placementId: "))
            }
        }
    }

    /**
     * Removes and returns an ad. On expiry the whole queue is released and null is returned.
     */
    fun takeCachedAd(card: NativeAdCard): CachedAd? {
        AdManager.getInstance()
        if (AdManager.isCacheExpired(requestStartTime, card, loadTimeHolder)) {
            releaseCache()
            return null
        } else {
            // With matching on, only a matching ad is removed; non-matching ads stay queued.
            val cachedAd = if (AdAvailability.isDisplayContextMatchingEnabled()) {
                val found = adQueue.firstOrNull { it.matchesDisplayContext(card.displayContext) }
                if (found != null) {
                    adQueue.remove(found)
                }
                found
            }
            else {
                adQueue.poll()
            }
            if (cachedAd != null) {
                // Counted only when an ad was actually handed out.
                consumedCount++
                if (AdAvailability.isDisplayContextMatchingEnabled()) {
                    // With matching on, a refill may start after every take under the cap; without
                    // matching, only once the queue is empty.
                    if (freqCap <= 0 || consumedCount < freqCap) {
                        // The check and set of loading happen under one lock, so concurrent takes
                        // start at most one load.
                        synchronized(this) {
                            if (!loading) {
                                loading = true
                                // A refill reuses the taken card, with no bid, no callback and no
                                // logging extra.
                                loadAd(card, null, null, null)
                            }
                        }
                    }
                } else {
                    if (adQueue.isEmpty() && (freqCap <= 0 || consumedCount < freqCap)) {
                        synchronized(this) {
                            if (!loading) {
                                loading = true
                                loadAd(card, null, null, null)
                            }
                        }
                    }
                }
            }
            return cachedAd
        }
    }

    /**
     * Callbacks for one load request; bid and card are fixed at request time.
     */
    inner class AdmobLoadListener(
        private val bid: WinningBid?,
        private val adCard: NativeAdCard,
        private val onLoaded: Runnable?,
        private val additionalDataForEventLogging: String?
    ) : AdListener(),
        NativeAd.OnNativeAdLoadedListener, OnAdManagerAdViewLoadedListener {
        /**
         * Posted by loadAd and removed at the start of every load callback, so a completed load
         * cancels its pending timeout.
         */
        internal val timeoutHandler: TimeoutHandler = TimeoutHandler(this, 0)
        /**
         * Tags every ad cached by this request and identifies it in reportAdOpened.
         */
        private val adRequestId = UUID.randomUUID().toString()

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            logWarning("Article-inside. AdmobController: failed to load: $loadAdError")
            super.onAdFailedToLoad(loadAdError)
            MainThreadHandler.removeCallbacks(timeoutHandler)

            cacheManager?.onAdError(placementId, adCard.adType)
            // Measured from the controller's latest requestStartTime, which a newer request may
            // already have reset.
            val requestTime = System.currentTimeMillis() - requestStartTime
            AdEventLogger.logAdResponseFull(requestTime, false, loadAdError.code, loadAdError.message,
                adCard, null, null, null, bid, false, additionalDataForEventLogging)

            System.currentTimeMillis()
            logCardError(adCard, loadAdError.message)
            // Clearing loading lets the next takeCachedAd start a refill.
            synchronized(this@AdmobController) {
                loading = false
            }
            // onLoaded runs on failure as well, so callers are told either way.
            onLoaded?.run()
        }

        /**
         * Banner results skip the classifier and the title/body check that native ads go through,
         * and get no uuid.
         */
        override fun onAdManagerAdViewLoaded(adManagerAdView: AdManagerAdView) {
            val cachedAd = CachedAd(adManagerAdView, adRequestId, price.toDouble(), adCard)
            cachedAd.networkPlacementId = adCard.networkPlacementId
            val displayContext = adCard.displayContext
            if (displayContext != null) {
                cachedAd.displayContext = displayContext
            }
            cachedAd.bidResult = bid
            // Prebid ads go to AdManager's prebid queue keyed by placement, never to this
            // controller's queue.
            if ("prebid" == adCard.adType) {
                AdManager.getInstance().addToPrebidQueue(cachedAd, adCard.placementId);
            } else {
                adQueue.offer(cachedAd)
            }
            MainThreadHandler.removeCallbacks(timeoutHandler)

            cacheManager?.onAdsLoaded(placementId, adCard.adType)
            AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - requestStartTime, true, 0,
                null, adCard, "", "", "")

            System.currentTimeMillis()
            logCardError(adCard, "")
            synchronized(this@AdmobController) {
                loading = false
            }
            onLoaded?.run()
        }

        /**
         * Ads flagged by the classifier, or missing a title or body, are logged as blocked and not
         * cached; all others are queued.
         */
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            val verificationResult = AdUtils.classifyNativeAd(nativeAd)
            if (verificationResult.isBadAd) {
                AdEventLogger.logAdBlock(adCard,
                    AdUtils.getTitle(nativeAd),
                    AdUtils.getBody(nativeAd),
                    AdUtils.getAdvertiser(nativeAd),
                    false,
                    null,
                    AdUtils.getAdId(nativeAd),
                    AdUtils.getAdSetId(nativeAd),
                    AdUtils.getCreativeId(nativeAd),
                    "classifier",
                    verificationResult,
                    bid)
                appendAndLog(placementId,
                    StringBuilder("Article-inside AdmobController. dropped bad ad. placement: "))
            } else if (AdUtils.isMissingTitleOrBody(nativeAd)) {
                AdEventLogger.logAdBlock(adCard,
                    AdUtils.getTitle(nativeAd),
                    AdUtils.getBody(nativeAd),
                    AdUtils.getAdvertiser(nativeAd),
                    false,
                    "Native Ads without body or title",
                    AdUtils.getAdId(nativeAd),
                    AdUtils.getAdSetId(nativeAd),
                    AdUtils.getCreativeId(nativeAd),
                    "internal",
                    null,
                    bid)
                appendAndLog(adCard.placementId,
                    StringBuilder("Article-inside AdmobController. dropped native Ad without title or body. placementId: "))
            } else {
                logWarning("Article-inside AdmobController. Save an Ad to cache. placementId: " +
                        adCard.placementId + ". Position: " + adCard.adListCard.position)
                val cachedAd = CachedAd(nativeAd, adRequestId, price.toDouble(), adCard)
                cachedAd.networkPlacementId = adCard.networkPlacementId
                // Carries the request's logging extra, so later events can be tied back to this
                // request.
                cachedAd.uuid = additionalDataForEventLogging

                val displayContext = adCard.displayContext
                if (displayContext != null) {
                    cachedAd.displayContext = displayContext
                }
                cachedAd.bidResult = bid
                if ("prebid" == adCard.adType) {
                    AdManager.getInstance().addToPrebidQueue(cachedAd, adCard.placementId);
                } else {
                    adQueue.offer(cachedAd)
                }
            }
            // This runs even when the ad was dropped: the timeout is cancelled, cacheManager is
            // told ads loaded, and a successful response is logged.
            MainThreadHandler.removeCallbacks(timeoutHandler)

            cacheManager?.onAdsLoaded(placementId, adCard.adType)
            val requestTime = System.currentTimeMillis() - requestStartTime
            AdEventLogger.logAdResponseFull(requestTime, true, 0, null,
                adCard, nativeAd.headline, nativeAd.body, nativeAd.advertiser, bid, false, additionalDataForEventLogging)

            System.currentTimeMillis()
            logCardError(adCard, "")
            synchronized(this@AdmobController) {
                loading = false
            }
            onLoaded?.run()
        }

        override fun onAdOpened() {
            super.onAdOpened()
            // Opens are reported under the same request ID that the cached ads carry.
            AdUtils.reportAdOpened(adRequestId)
        }

    }
}
