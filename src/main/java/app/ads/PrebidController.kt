/*
 * Loads header-bidding ads for one placement, keeps the filled ones in a first-in, first-out cache
 * and hands them out when a feed card asks for one. getAd takes an ad from the cache and may start
 * the next fetch through prefetchAd. prefetchAd picks the MSP SDK path, the Google query-info path
 * or a direct loadPrebid call. loadPrebid then builds a banner, native, server-bid or interstitial
 * request according to the display type. BannerBidListener decides from each bid response whether
 * the banner should be rendered or reported as a loss, and when the ad loads it adds the result to
 * cachedBids. The syncing flag guards prefetches and is cleared by resetSyncing when a banner load
 * finishes or fails and when an interstitial cannot start; lastLoadTime and cacheExpiry are shared
 * with AdManager.isCacheExpired to decide when the cache is stale.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.ads.AdSize2
import prebid.core.AdTargeting
import errors.AdError2
import adlistener.AdListener2
import adrequest.AdRequester
import adrequest.BidRequestParams
import app.flags.AdAvailability
import adunit.BannerAd2
import adunit.InterstitialAd2
import adunit.InterstitialAdUnit
import app.ads.AdManager.CachedAd
import app.ads.display.AdFormatType
import app.ads2.AdLoadHelper
import app.ads2.PrebidAdLoader
import app.ads2.PrebidAdLoader.PendingBid
import ads.events.AdEventLogger
import com.google.common.collect.Sets
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import com.renteto.infra.ui.AppSessionTracker
import com.almevia.msp.api.AdLoader
import com.almevia.msp.api.AdRequest
import config.FeatureFlags
import logging.Logger2
import app.work3.MainThreadHandler
import app.logging.TaskScheduler
import java.util.ArrayList
import java.util.Collections
import java.util.EnumSet
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.UUID

/**
 * placementId and displayType are taken once from the constructor card, and displayType selects
 * the request branch in loadPrebid and prefetchAd, even though each call also passes in its own
 * card.
 */
class PrebidController(card: NativeAdCard) : AdCreator {
    /**
     * Holds ads that loaded with a bid at or above the floor; onAdLoaded appends them at the tail.
     * getAd removes the head or the first display-context match, while create only peeks.
     */
    @JvmField
    val cachedBids = LinkedList<CachedAd>()
    @JvmField
    val placementId = card.placementId
    @JvmField
    val displayType = card.displayType
    /**
     * Receives price updates and fill and error notices keyed by placementId; every use is
     * null-checked, so the controller runs without one.
     */
    @JvmField
    var listener: AdManager? = null
    /**
     * True while a guarded prefetch is in flight. getAd sets it only after checking that it is
     * false, and resetSyncing clears it under the same monitor.
     */
    @JvmField
    var syncing = false
    /**
     * The banner auction entry registered with AdManager when prebid is enabled. clearPendingBid
     * unregisters it and sets this field to null, but the banner listener keeps its own reference
     * so it can still mark the bid resolved.
     */
    @JvmField
    var mPendingBid: PendingBid? = null
    /**
     * Start time of the last request, set by loadPrebid and by the MSP path of prefetchAd; it is
     * the base for expiry checks and for the response time logged on a successful banner load.
     */
    @JvmField
    var lastLoadTime: Long = 0
    /**
     * One-element array passed to AdManager.isCacheExpired together with lastLoadTime; clearCache
     * reads element 0 when it logs each expired ad.
     */
    @JvmField
    val cacheExpiry = LongArray(1)
    /**
     * Returns a cached ad without removing it. The result is null when the cache is expired;
     * otherwise it is the head of the queue or, with display-context matching on, the first ad
     * whose context matches the card (null if none does). An expired cache is left in place here;
     * only getAd clears it.
     */
    override fun create(card: NativeAdCard): CachedAd? {
        val adManager = AdManager.getInstance()
        return if (AdManager.isCacheExpired(lastLoadTime, card, cacheExpiry)) {
            null
        } else if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            cachedBids.peek()
        } else {
            for (cachedAd in cachedBids) {
                if (cachedAd.matchesDisplayContext(card.displayContext)) {
                    return cachedAd
                }
            }
            null
        }
    }

    /**
     * Destroys every cached ad through AdManager and logs one expiry event per ad, then empties
     * the list and logs how many ads were dropped.
     */
    fun clearCache() {
        val adManager = AdManager.getInstance()
        for (cachedAd in cachedBids) {
            adManager.destroyAd(cachedAd)
            AdEventLogger.logCacheExpired(cacheExpiry[0], cachedAd.card)
        }
        val cachedNum = cachedBids.size
        cachedBids.clear()
        AdLogger.logWarning("Article-inside PrebidController. ads cleared. number: $cachedNum")
    }

    /**
     * A second call does nothing, because the first call removes the entry from AdManager's
     * listeners and sets the field to null; onBidResponse and onAdFailed can both call it for the
     * same bid.
     */
    fun clearPendingBid() {
        if (mPendingBid != null) {
            val adManager = AdManager.getInstance()
            adManager.removeListener(mPendingBid)
            mPendingBid = null
            val msg1 = StringBuilder("PrebidController. pending prebid bid is cleared. placementId: ")

            CallbackAdapter.appendAndLog(placementId, msg1)
        }
    }

    /**
     * Synchronized on the controller, the same monitor getAd locks before it tests and sets
     * syncing, so a reset cannot interleave with that check.
     */
    @Synchronized
    fun resetSyncing() {
        AdLogger.verbose("Article-inside Set mSyncing to FALSE")
        syncing = false
    }

    /**
     * Starts one ad request, choosing the kind from displayType: 5 or 3 gives a banner, 2 a native
     * fetch, 10 a server bid (only when AdUtils.isSyncRequired is true) and 0 a video
     * interstitial; any other value sends nothing. queryInfo is the Google query info from the
     * legacy path of prefetchAd, or null.
     */
    fun loadPrebid(card: NativeAdCard, queryInfo: String?) {
        AdLogger.logDebug("Article-inside PrebidController doLoad(). Placement: $placementId. Position: " + card.adListCard.position)
        val timeout = AdUtils.defaultTimeout
        val requestId = UUID.randomUUID().toString()
        AdUtils.markRequestStart()
        AdEventLogger.logAdRequestDetailed(card, requestId, true, null)
        // Set before any request goes out, so expiry and response-time measurements start here
        // even when the request never starts.
        lastLoadTime = System.currentTimeMillis()
        if (displayType == 5 || displayType == 3) {
            val adSize: AdSize2
            val bannerView: BannerAd2
            // The size comes from the card's own displayType: 5 gives 300x250 and any other value
            // gives 320x50. When the flag android.msp_no_size is on, the banner is built without a
            // size.
            adSize = if (card.displayType == 5) AdSize2(300, 250) else AdSize2(320, 50)
            bannerView = if (FeatureFlags.isEnabled("android.msp_no_size", "true")) BannerAd2(ParticleApplication.instance, card.configId) else BannerAd2(ParticleApplication.instance, card.configId, adSize)
            val adListener = BannerBidListener(card)
            bannerView.setMinBidLatency(card.minBidLatencyInMS)
            bannerView.setBannerListener(adListener)
            // With prebid enabled, the banner joins an AdManager auction through a PendingBid that
            // the listener shares, and onBidResponse then waits until the outcome is settled
            // instead of deciding alone.
            if (AdAvailability.isPrebidEnabled()) {
                mPendingBid = PendingBid(adListener, bannerView, card.adListCard)
                adListener.pendingBid = mPendingBid
                val adManager = AdManager.getInstance()
                adManager.scheduleAuctionCallback(mPendingBid)
            }
            // Params are merged in order, so later keys replace earlier ones: extra load params,
            // then custom targeting, then query_info and dedup_info, then the defaults and bid
            // params that AdUtils adds.
            val params: MutableMap<String, Any?> = HashMap()
            val params1 = card.adLoadExtraParams
            if (params1 != null) {
                params.putAll(params1)
            }
            params.putAll(card.customTargetingParams)

            // pass query id in ad request
            if (!TextUtils.isEmpty(queryInfo)) {
                params["query_info"] = queryInfo
            }

            if (card.adListCard.adDedupInfo != null) {
                params["dedup_info"] = card.adListCard.adDedupInfo
            }
            AdUtils.addDefaultParams(params)
            AdUtils.addBidParams(bannerView.adUnitConfig, params, card)
            bannerView.load()
            // A card timeout of 0 or less posts nothing. onAdLoaded and onAdFailed remove this
            // task again.
            val bidTimeout = card.timeout
            if (bidTimeout > 0) {
                MainThreadHandler.postDelayed(bidTimeout.toLong(), adListener.timeoutTask)
            }
        } else if (displayType == 2) {
            // Native demand is fetched into a fresh Bundle, and PrebidBidCallback receives that
            // Bundle along with the start time and a new callback id.
            val bundle = Bundle()
            val prebidRequest = PrebidAdLoader.buildNativeRequest(card)
            val params: MutableMap<String, Any?> = HashMap()
            val params1 = card.adLoadExtraParams
            if (params1 != null) {
                params.putAll(params1)
            }
            params.putAll(card.customTargetingParams)
            if (!TextUtils.isEmpty(queryInfo)) {
                params["query_info"] = queryInfo
            }
            if (card.adListCard.adDedupInfo != null) {
                params["dedup_info"] = card.adListCard.adDedupInfo
            }
            AdUtils.addDefaultParams(params)
            AdUtils.addNativeParams(prebidRequest, params, card)
            val requestStart = System.currentTimeMillis()
            val callbackId = UUID.randomUUID().toString()
            prebidRequest.fetchDemand(bundle, PrebidBidCallback(this, bundle, card, callbackId, requestStart))
        } else if (AdUtils.isSyncRequired(card) && displayType == 10) {
            // Server-side bid with fixed 300x250 targeting; a type-10 card reaches this branch
            // only when it needs sync.
            val bidder = AdRequester(card.configId)
            val bidRequestParams = BidRequestParams()
            val payloads = PrebidAdLoader.Pending_Bids
            val targeting = AdTargeting()
            val sizes = arrayOf(AdSize2(300, 250))
            val sizes1 = Sets.newHashSetWithExpectedSize<AdSize2>(1)
            Collections.addAll(sizes1, *sizes)
            targeting.sizes = HashSet(sizes1)
            bidRequestParams.targeting = targeting
            bidRequestParams.bannerParams = PrebidAdLoader.buildBannerRequest()
            val params: MutableMap<String, Any?> = HashMap()
            val params1 = card.adLoadExtraParams
            if (params1 != null) {
                params.putAll(params1)
            }
            params.putAll(card.customTargetingParams)

            // pass query id in ad request
            if (!TextUtils.isEmpty(queryInfo)) {
                params["query_info"] = queryInfo
            }

            params["slot_name"] = card.adListCard.slotName
            if (card.adListCard.adDedupInfo != null) {
                params["dedup_info"] = card.adListCard.adDedupInfo
            }
            AdUtils.addDefaultParams(params)

            // For the "inside" slot, prefetch is false at position 0 and true at any other
            // position; for example, position 3 sends prefetch=true.
            if (card.adListCard != null && "inside" == card.adListCard.slotName) {
                params["prefetch"] = card.adListCard.position != 0
            }
            val adManager = AdManager.getInstance()
            // Scans the cached ads of all cards in the list for the highest price and sends it as
            // max_cached; for example, cached prices 0.8 and 1.2 give "1.2". When nothing is
            // cached the key is left out, although the log still prints null.
            if (card.adListCard != null && card.adListCard.ads != null) {
                var cachedPrice: Float? = null
                for (nativeAdCard in card.adListCard.ads) {
                    val cachedAd = adManager.getCachedAd(nativeAdCard, nativeAdCard.impression)
                    if (cachedAd != null && (cachedPrice == null || cachedAd.price > cachedPrice)) {
                        cachedPrice = cachedAd.price
                    }
                }
                val msg1 = StringBuilder("MaxCachedPrice: ").append(cachedPrice).append(" for slotName: ")

                CallbackAdapter.appendAndLog(card.adListCard.slotName, msg1)

                if (cachedPrice != null) {
                    params["max_cached"] = cachedPrice.toString()
                }
            }
            AdUtils.addBidParams(bidRequestParams, params, card)
            val bidStart = System.currentTimeMillis()
            val callbackId = UUID.randomUUID().toString()
            // The same timeout runnable is handed to BidResponseHandler and is posted after
            // card.timeout when that value is positive.
            val bidTimeoutTask = PrebidTimeoutRunnable2(this, card, bidStart)
            bidder.fetchDemand(bidRequestParams, BidResponseHandler(this, bidStart, card, requestId, bidTimeoutTask, callbackId))
            val bidTimeout = card.timeout
            if (bidTimeout > 0) {
                MainThreadHandler.postDelayed(bidTimeout.toLong(), bidTimeoutTask)
            }
        } else if (displayType == 0) {
            // Interstitials need a live Activity. Every path here that does not reach
            // bidLoader.start() calls resetSyncing, so a guarded prefetch can start again.
            val activity: Activity? = AppSessionTracker.InstanceHolder.instance.currentActivity
            if (activity == null) {
                resetSyncing()
            } else {
                val interstitialAd = InterstitialAd2(activity, card.configId, EnumSet.of(AdFormatType.VIDEO))
                val bidStart = System.currentTimeMillis()
                interstitialAd.listener = BidRequestContext(this, card, interstitialAd, bidStart)
                val bidLoader = interstitialAd.bidLoader
                if (bidLoader == null) {
                    Logger2.error("d", "loadAd: Failed. BidLoader is not initialized.")
                    resetSyncing()
                } else {
                    // Loading starts only from READY_FOR_LOAD; any other state skips the request.
                    if (interstitialAd.state === InterstitialAdUnit.InterstitialState.READY_FOR_LOAD) {
                        bidLoader.start()
                    } else {
                        Logger2.log(Log.DEBUG, "d", "loadAd: Skipped. InterstitialAdUnitState is: " + interstitialAd.state)
                        resetSyncing()
                    }
                }
            }
        }
    }

    /**
     * Removes and returns one cached ad for the card, then may start the next fetch. An expired
     * cache is destroyed and null is returned without a prefetch. With display-context matching
     * on, the first matching ad is taken; otherwise the head is polled. The result is null when
     * the cache is empty or nothing matches.
     */
    fun getAd(card: NativeAdCard, context: Context): CachedAd? {
        AdLogger.logWarning("Article-inside PrebidController. getAd. Ads number: " + cachedBids.size)
        var bid: CachedAd? = null
        val adManager = AdManager.getInstance()
        if (AdManager.isCacheExpired(lastLoadTime, card, cacheExpiry)) {
            clearCache()
            return null
        } else if (AdAvailability.isDisplayContextMatchingEnabled()) {
            for (cachedAd in cachedBids) {
                if (cachedAd.matchesDisplayContext(card.displayContext)) {
                    bid = cachedAd
                    // The removal inside the for-each is followed at once by break, so the
                    // iterator is never advanced after the list has changed.
                    cachedBids.remove(cachedAd)
                    break
                }
            }
        } else {
            bid = cachedBids.poll()
        }
        if (bid != null) {
            // The served ad's dedup info is stored on the list card, and loadPrebid copies
            // adDedupInfo into dedup_info on the next request.
            card.adListCard.adDedupInfo = AdEventParams.fromCachedAd(bid, card)
        }
        if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            // Without context matching, a refill starts only when the cache has just become empty,
            // an ad was served or the card always prefetches, and prebid is off. Sync-required
            // cards go through the syncing guard under the lock. Other cards prefetch directly and
            // are guarded by syncing only when alwaysPrefetch is set, and that guard is not
            // locked.
            if (cachedBids.size == 0 && (bid != null || card.alwaysPrefetch) && !AdAvailability.isPrebidEnabled()) {
                if (!AdAvailability.isPrebidEnabled()) {
                    if (!AdUtils.isSyncRequired(card)) {
                        if (card.alwaysPrefetch) {
                            if (!syncing) {
                                syncing = true
                                prefetchAd(card, context)
                            }
                        } else {
                            prefetchAd(card, context)
                        }
                    } else {
                        // The check and set of syncing run under the lock that resetSyncing takes,
                        // so two threads cannot both start a prefetch.
                        synchronized(this@PrebidController) {
                            if (!syncing) {
                                syncing = true
                                prefetchAd(card, context)
                            }
                        }
                    }
                    AdLogger.logWarning("Article-inside PrebidController. Prefetch next Ad after poll from cache. Position: " + card.adListCard.position)
                } else {
                    synchronized(this@PrebidController) {
                        if (!syncing) {
                            syncing = true
                            AdLogger.logWarning("Article-inside set mSyncing to TRUE. Prefetch next Ad after poll from cache. position: " + card.adListCard.position)
                            prefetchAd(card, context)
                        }
                    }
                }
            }
        } else {
            // With context matching on, neither the cache size nor syncing is checked: each served
            // ad, or each alwaysPrefetch card, starts a prefetch while prebid is off.
            if ((bid != null || card.alwaysPrefetch) && !AdAvailability.isPrebidEnabled()) {
                if (!AdAvailability.isPrebidEnabled()) {
                    prefetchAd(card, context)
                } else {
                    synchronized(this@PrebidController) {
                        if (!syncing) {
                            syncing = true
                            AdLogger.logWarning("Article-inside set mSyncing to TRUE. Prefetch next Ad after poll from cache. position: " + card.adListCard.position)
                            prefetchAd(card, context)
                        }
                    }
                }
            }
        }
        return bid
    }

    /**
     * Removes the pending timeout runnable from the main-thread queue, then clears syncing.
     */
    fun clearSyncingAndTimeout(card: NativeAdCard, delayRunner: Runnable) {
        AdLogger.logWarning("Article-inside AdLoader. ClearSyncingS2S and remove timeout runner for position: " + card.adListCard.position)
        MainThreadHandler.remove(delayRunner)
        resetSyncing()
    }

    /**
     * Chooses the request path. Cards that AdUtils.shouldUseAdManager accepts go to the MSP SDK
     * when the card enables it and the SDK is ready; otherwise they go to a background task that
     * obtains Google query info and then calls loadPrebid. All other cards call loadPrebid
     * directly with no query info.
     */
    fun prefetchAd(card: NativeAdCard, context: Context) {
        if (AdUtils.shouldUseAdManager(card)) {
            val builder = AdManagerAdRequest.Builder()
            // && binds tighter than ||, so types 2 and 1 are always native, while type 10 is
            // native only for native or related slots. Everything else, including types 5, 3 and
            // 0, is requested as a banner, and only banners get a size.
            val type = if (displayType == 2 || displayType == 1 || displayType == 10
                    && (AdUtils.isNativeSlot(card) || AdUtils.isRelatedSlot(card))) AdFormat.NATIVE else AdFormat.BANNER
            val adSize = if (type == AdFormat.BANNER) {
                AdLoadHelper.getBannerSize(card, ParticleApplication.instance)
            } else {
                null
            }
            if (card.mspSDKEnabled && ParticleApplication.instance.adSdkReady) {
                card.isMSPSDKResponse = true
                AdLogger.logWarning("Load ads from MSP SDK. placement id: " + card.placementId)
                val requestId = UUID.randomUUID().toString()
                AdUtils.markRequestStart()
                AdEventLogger.logAdRequestDetailed(card, requestId, true, null)
                lastLoadTime = System.currentTimeMillis()
                AdLogger.logWarning("Load article-inside ads from MSP SDK. placement id: " + card.placementId)
                val callbackId = UUID.randomUUID().toString()
                val start = System.currentTimeMillis()
                // delayRunner is shared with MspNativeAdListener and is posted below when
                // card.timeout is positive.
                val delayRunner = PrebidTimeoutRunnable(this, card, start)
                val listener = MspNativeAdListener(this, delayRunner, card, callbackId, start, context)
                // The request always carries a 300x250 wrapper size. For banners an adaptive size
                // is added, whose third flag is true for a zero height and whose fourth is true
                // for a positive height; for example, 320x0 gives (320, 0, true, false).
                val wrapperSize = com.almevia.msp.api.AdSize(
                    300,
                    250,
                    false,
                    false
                )
                val wrapRequest: AdRequest
                // This builder shadows the Google AdManagerAdRequest builder above, which only the
                // legacy path uses.
                val builder = AdRequest.Builder(
                    com.almevia.msp.api.AdFormat.MULTI_FORMAT
                )
                    .setContext(ParticleApplication.instance)
                    .setAdSize(wrapperSize)
                    .setCustomParams(PrebidAdLoader.buildCustomParams(card, null))
                    .setTestParams(AdUtils.getTestParams())
                    .setPlacement(card.placementId)
                if (adSize != null) {
                    builder.setAdaptiveBannerSize(
                        com.almevia.msp.api.AdSize(
                            adSize.width,
                            adSize.height,
                            adSize.height == 0,
                            adSize.height > 0
                        )
                    )
                }
                wrapRequest = builder.build()
                AdLoader().loadAd(card.configId, listener, wrapRequest)
                val adTimeout = card.timeout
                if (adTimeout > 0) {
                    MainThreadHandler.postDelayed(adTimeout.toLong(), delayRunner)
                }
            } else {
                AdLogger.logWarning("MSP SDK is disabled for ad unit: " + card.placementId + ". Load article-inside ads from old Ads code.")
                // The legacy path fetches the Google query info and sends it with the Prebid request.
                TaskScheduler.runInBackground(AdTaskRunnable(card, type, builder, PrebidAdLoader.Callback2 { query -> loadPrebid(card, query) }, 0))
            }
        } else {
            loadPrebid(card, null)
        }
    }

    /*
     * Listener implementation for every banner request
     */
    inner class BannerBidListener(@JvmField val nativeAdCard: NativeAdCard) : AdListener2 {
        /**
         * Posted by loadPrebid after card.timeout and removed when the ad loads or fails.
         */
        @JvmField
        val timeoutTask = SwitchRunnable2(this, 0)
        /**
         * Set when the listener is built, just before the banner loads, so failure and bid-result
         * timings are measured from this request.
         */
        @JvmField
        val startTime = System.currentTimeMillis()
        /**
         * One id per request; it is stored in the cached ad and used for click logging.
         */
        @JvmField
        val requestId = UUID.randomUUID().toString()
        /**
         * Set by loadPrebid only when prebid is enabled; the prebid branches below dereference it
         * with !!.
         */
        @JvmField
        var pendingBid: PendingBid? = null

        /**
         * Decides after a bid response whether the banner should be rendered. With prebid on, the
         * decision is shared with the AdManager auction through pendingBid; with it off, the bid
         * is compared directly against the other placements in the card list.
         */
        override fun onBidResponse(bannerView: BannerAd2) {
            if (AdAvailability.isPrebidEnabled()) {
                // A resolved bid ignores later responses, and a response without a bidResponse
                // only records the view in pendingBid and waits.
                if (pendingBid!!.resolved) {
                    AdLogger.verbose("PrebidController. onBidResponse: pending bid is already resolved.")
                    return
                }
                pendingBid!!.adView = bannerView
                if (bannerView.bidResponse == null) {
                    AdLogger.verbose("PrebidController. onBidResponse: prebid bid is still in progress.")
                    return
                }
                val sspLosses: ArrayList<Map<String, Any?>> = ArrayList()
                val bestBid = bannerView.bidResponse.winningBid
                val callback = listener
                if (callback != null && bestBid != null) {
                    // priceReported makes the winning price reach the listener only once per
                    // pending bid, even if the response is handled again.
                    if (!pendingBid!!.priceReported) {
                        pendingBid!!.priceReported = true
                        val price = bestBid.price
                        callback.updatePrice(placementId, price)
                    }
                }
                var reportAsLoss = false
                var isInferiorBid = false
                var underFloor = false
                // A missing bid always loses; underFloor is set only for a real bid below the
                // floor, such as a price of 0.4 against a floor of 0.5.
                if (bestBid == null || bestBid.price < nativeAdCard.floor) {
                    AdLogger.verbose("PrebidController. onBidResponse: No wining bid from prebid SDK or under price floor. guaranteed to lose")
                    underFloor = bestBid != null && bestBid.price < nativeAdCard.floor
                    reportAsLoss = true
                } else {
                    // Walks the card list from its head until it reaches this placement. An
                    // earlier card that is neither loading nor cached is skipped, one with a
                    // cached ad means a loss, and one still loading stops the walk with no
                    // decision. Reaching this placement sets isInferiorBid, which leads to
                    // rendering the banner.
                    for (card in nativeAdCard.adListCard.ads) {
                        AdLogger.logWarning("PrebidController. onBidResponse: placement: " + card.placementId + ". price: " + card.price)
                        if (TextUtils.equals(card.placementId, placementId)) {
                            AdLogger.verbose("PrebidController. onBidResponse: all higher placements are NO fill. guaranteed to win")
                            isInferiorBid = true
                            break
                        }
                        if (!card.loading) {
                            val cachedAd = AdManager.getInstance().getCachedAd(card, card.impression)
                            if (cachedAd == null || cachedAd.ad == null) {
                                val msg1 = StringBuilder("onBidResponse: placement with higher price is NO fill. continue to check lower level: ")

                                CallbackAdapter.appendAndLog(card.placementId, msg1)
                            } else {
                                reportAsLoss = true
                                val msg1 = StringBuilder("PrebidController. onBidResponse: placement with higher price is filled. guaranteed to lose: ")

                                CallbackAdapter.appendAndLog(card.placementId, msg1)
                                break
                            }
                        } else {
                            val msg1 = StringBuilder("PrebidController. onBidResponse: placement with higher price is still loading Ads: ")

                            CallbackAdapter.appendAndLog(card.placementId, msg1)
                            break
                        }
                    }
                }
                // When neither flag is set, the pending bid stays open and unresolved for a later
                // response.
                if (reportAsLoss || isInferiorBid) {
                    // clearPendingBid nulls the controller's field, but this listener still holds
                    // the PendingBid, so marking it resolved afterwards still reaches the same
                    // object. A loss then goes through onAdFailed, whose second clearPendingBid
                    // call has no effect.
                    clearPendingBid()
                    pendingBid!!.resolved = true
                    AdEventLogger.logBidResult(System.currentTimeMillis() - startTime, reportAsLoss, isInferiorBid, nativeAdCard, sspLosses, bestBid)
                    // A missing bid reports no loss code, since bestBid is null.
                    if (reportAsLoss) {
                        onAdFailed(null, AdError2("Server error", "will lose anyway"))
                        // 100 when the bid was under the floor, else 102
                        bestBid?.reportLoss(if (underFloor) 100 else 102)
                    } else {
                        bannerView.requestAd()
                        AdLogger.logWarning("PrebidController. request Ad after bid response. PlacementId: " + nativeAdCard.placementId
                                + ". bannerView: " + bannerView + ". pending bid: " + mPendingBid)
                    }
                } else {
                    AdLogger.verbose("Waiting for other ads loading complete to resolve the pending bid")
                }
            } else {
                var sspLosses: ArrayList<Map<String, Any?>> = ArrayList()
                // The bid is marked complete and its price stored on the card; these are the same
                // fields the loop below reads from the other cards.
                nativeAdCard.isBidComplete = true
                var canWin = false
                val bestBid = bannerView.bidResponse.winningBid
                if (bestBid != null) {
                    nativeAdCard.price = bestBid.price.toFloat()
                }
                var underFloor = false
                // canWin true means this bid loses: there is no bid, the bid is under the floor,
                // or a completed or cached placement is priced higher.
                if (bestBid == null || bestBid.price < nativeAdCard.floor) {
                    underFloor = bestBid != null && bestBid.price < nativeAdCard.floor
                    AdLogger.verbose("Prebid lose because of no winning bid in response or price too low")
                    canWin = true
                } else {
                    val highestPrice = bestBid.price
                    val callBack = listener
                    callBack?.updatePrice(placementId, highestPrice)
                    val adListCard = nativeAdCard.adListCard
                    if (adListCard != null) {
                        for (card in adListCard.ads) {
                            if (!TextUtils.equals(card.placementId, placementId)) {
                                // create is this controller's own method, so the lookup searches
                                // this controller's cache and uses the other card only for the
                                // expiry check and display context.
                                val ad = create(card)
                                val sspInfo: MutableMap<String, Any?> = HashMap()
                                sspInfo["adType"] = card.adType
                                sspInfo["placementId"] = card.placementId
                                // A placement whose bid is incomplete and that has no cached ad is
                                // reported with price -1; otherwise its card price is reported.
                                if (!card.isBidComplete && (ad == null || ad.ad == null)) {
                                    sspInfo["price"] = -1
                                } else {
                                    sspInfo["price"] = card.price
                                }
                                sspLosses.add(sspInfo)
                                // Only placements with a completed bid or a cached ad count, and
                                // only a strictly higher price beats this one. For example, a bid
                                // of 1.5 loses to a completed 2.0 but not to an equal 1.5, and the
                                // walk stops at the first higher price.
                                if (ad != null && ad.ad != null || card.isBidComplete) {
                                    if (card.price > highestPrice) {
                                        val msg1 = StringBuilder("Prebid will lose. price: ")

                                        msg1.append(highestPrice)
                                        msg1.append(". Other: ")
                                        msg1.append(card.price)
                                        msg1.append(". placement id: ")

                                        CallbackAdapter.appendAndLog(card.placementId, msg1)
                                        canWin = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                if (canWin) {
                    onAdFailed(null, AdError2("Server error", "will lose anyway"))
                    // 100 when the bid was under the floor, else 102
                    bestBid?.reportLoss(if (underFloor) 100 else 102)
                } else {
                    // canWin is false only after a non-null bid at or above the floor, so bestBid
                    // is not null here. The hb_bidder keyword sends a Google bid to loadDfpAd, a
                    // Nova bid to loadNativeAd, and any other bid to the banner's own requestAd.
                    val adserverUrl = bestBid!!.bidInfo.keywords["hb_bidder"]
                    if (TextUtils.equals("msp_google", adserverUrl)) {
                        nativeAdCard.networkPlacementId = AdUtils.getGoogleNetworkId(bestBid)
                        val adManager = AdManager.getInstance()
                        val adListName = nativeAdCard.adListCard.name
                        adManager.loadDfpAd(nativeAdCard, null, bestBid, DispatchRunnable(this@PrebidController, 0), null)
                    } else if (TextUtils.equals("msp_nova", adserverUrl)) {
                        nativeAdCard.networkPlacementId = AdUtils.getNovaNetworkId(bestBid)
                        val adManager = AdManager.getInstance()
                        adManager.loadNativeAd(nativeAdCard, null, bestBid, DispatchRunnable(this@PrebidController, 0), null)
                    } else {
                        bannerView.requestAd()
                    }
                    val msg1 = StringBuilder("Prebid: request Ad after bid response. PlacementId: ")

                    msg1.append(nativeAdCard.placementId)
                    msg1.append(". network placementId: ")

                    CallbackAdapter.appendAndLog(nativeAdCard.networkPlacementId, msg1)
                }
                // Logged after either outcome, with canWin in the argument slot where the prebid
                // path passes reportAsLoss, and the inferior-bid flag always false.
                AdEventLogger.logBidResult(System.currentTimeMillis() - startTime, canWin, false, nativeAdCard, sspLosses, bestBid)
            }
        }

        /**
         * The floor is checked again on load. A missing or low bid releases the banner and reports
         * an error. Otherwise the banner is wrapped with its price, bid and display context,
         * appended to cachedBids, and the listener is told about the fill. Either way, syncing is
         * reset at the end.
         */
        override fun onAdLoaded(bannerView: BannerAd2) {
            MainThreadHandler.remove(timeoutTask)
            val winningBid = bannerView.bidResponse.winningBid
            val card = nativeAdCard
            if (winningBid == null || winningBid.price < card.floor) {
                bannerView.release()
                val errorStr = if (winningBid == null) "No winning bid" else "Wining price under floor. price: " + winningBid.price + ". floor: " + card.floor
                val callback = listener
                callback?.onAdError(placementId, "prebid")
                AdEventLogger.logAdResponse(System.currentTimeMillis() - startTime, false, -1, errorStr, nativeAdCard, bannerView.bidResponse?.winningBid)
                AdLogger.logCardError(card, errorStr)
            } else {
                val cachedAd = CachedAd(
                    bannerView,
                    requestId,
                    winningBid.price,
                    card
                )
                val displayContext = winningBid.bidInfo.displayContext
                if (displayContext != null) {
                    cachedAd.displayContext = displayContext
                }
                cachedAd.bidResult = winningBid
                cachedBids.offer(cachedAd)
                if (listener != null) {
                    listener!!.onAdsLoaded(placementId, "prebid")
                }
                // Success time runs from lastLoadTime, the controller's last request start, while
                // failures use this listener's startTime.
                AdEventLogger.logAdResponse(System.currentTimeMillis() - lastLoadTime, true, 0, null, nativeAdCard, bannerView.bidResponse?.winningBid)
                AdLogger.logCardError(card, "")
            }
            AdLogger.logWarning("PrebidController. Ad load complete with Fill. placement: " + placementId + ". banner view: "
                    + bannerView.toString())
            resetSyncing()
        }

        /**
         * With prebid on, the pending bid is unregistered and marked resolved so later responses
         * are ignored. The timeout is removed, the error is reported and logged, and syncing is
         * reset so a new prefetch can start. bannerView is null when onBidResponse reports a loss
         * itself.
         */
        override fun onAdFailed(bannerView: BannerAd2?, error: AdError2) {
            if (AdAvailability.isPrebidEnabled()) {
                clearPendingBid()
                pendingBid!!.resolved = true
            }
            MainThreadHandler.remove(timeoutTask)
            val callback = listener
            callback?.onAdError(placementId, "prebid")
            val timeSpent = System.currentTimeMillis() - startTime
            AdEventLogger.logAdResponse(timeSpent, false, -1, error.message, nativeAdCard, bannerView?.bidResponse?.winningBid)
            AdLogger.logCardError(nativeAdCard, error.message)
            AdLogger.logWarning("PrebidController. PrebidController. Ad load failed. error: $error. placement: $placementId")
            resetSyncing()
        }

        override fun onAdClicked(bannerView: BannerAd2) {
            // The click is logged under this request's id.
            AdUtils.logClick(requestId)
        }

        override fun onAdClosed(bannerView: BannerAd2) {
        }

        override fun onAdDisplayed(bannerView: BannerAd2) {
        }

    }
}
