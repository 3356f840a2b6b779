/*
 * Coordinates native, banner and full-screen ad loading across several ad networks. It keeps one
 * lazily created controller per network placement and caches loaded ads in per-cache-key queues
 * (cachedBiddingAds), which cacheAd fills and the peek, take and poll helpers drain. A bidding
 * load builds an AdWaterfall of priced entries under a slot key, records its start time in
 * localTimeMap, launches each network request and registers an Auction. Network callbacks then
 * clear the matching entries' loading flags through cacheAd, and winner selection walks the
 * waterfall and consumes cached ads. Bidding and prebid loads need the Facebook bidder token
 * first; until BiddingTokenTask delivers it, their requests wait in pendingLoads.
 */
package app.ads

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import app.ads.bidding.NoticeSender
import bidding.WinningBid
import app.flags.AdAvailability
import ads.events.AdEventLogger
import ad.feedback.AdFeedbackClickListener
import app.ads2.AdLoadHelper
import app.ads2.AdRequestDispatcher
import app.ads2.FacebookAdLoader
import app.ads2.PrebidAdLoader
import app.ads.msp.MspAdUtils
import app.ads.msp.MspLoadCallback
import prebid.PrebidNativeAd
import prebid.core.PrebidRequest
import app.ads.prebid.PrebidTokenHolder
import ad.snapshot.NativeAdReporter
import ads.tracking.AdViewTracker
import tracking.EventTracker
import app.logging.TaskScheduler
import app.work3.DisplayUtils
import config.FeatureFlags
import app.telemetry.LaunchTimeTracker
import app.push.AppState
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.renteto.R
import com.renteto.data.GlobalDataCache
import app.util.JsonUtils
import app.util.PreferenceStore
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.facebook.ads.BidderTokenProvider
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdsManager
import com.facebook.biddingkit.auction.Auction
import com.facebook.biddingkit.bidders.Bidder
import com.facebook.biddingkit.facebook.bidder.FacebookBidder
import com.facebook.biddingkit.gen.FacebookAdBidFormat
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.push.PushUtil
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.infra.ui.AppOpenAdActivity
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.msp.api.InterstitialAd
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Acts as the AdListener2 for every controller it creates. Its listener overrides only post
 * runnables through TaskScheduler and never act inline, so controller callbacks reach the rest of
 * the app asynchronously. The controller maps below are keyed by network placement id, and each
 * load method reuses the controller already stored for that id. Because of this, repeated requests
 * for one placement share one cache and one loading flag.
 */
class AdManager : AdListener2 {

    // ads map
    @JvmField
    val facebookAdsMap = ConcurrentHashMap<String, FacebookAdController>()

    /**
     * Loaders for "nb" cards. loadNativeAd creates one per placement with this manager as its
     * listener. getCachedAd and getAdForType look them up to create or hand out ads.
     */
    @JvmField
    val nbAdsMap = ConcurrentHashMap<String, NativeAdCardLoader>()

    /**
     * AdmobController per placement. loadAdmobAd fills this map and sets cacheManager to this
     * manager, so the controller's load and error notices come back here.
     */
    @JvmField
    val admobAdsMap = ConcurrentHashMap<String, AdmobController>()

    /**
     * DfpAdController per placement, created by loadDfpAd with manager set to this. Its timeout is
     * enforced by posting the controller's adListener after the configured delay.
     */
    @JvmField
    val dfpAdsMap = ConcurrentHashMap<String, DfpAdController>()

    /**
     * PrebidController per placement, created by loadPrebidAd. addToPrebidQueue only offers into a
     * controller already stored here and silently ignores unknown placements.
     */
    @JvmField
    val prebidAdsMap = ConcurrentHashMap<String, PrebidController>()

    /**
     * ApsAdSlot per placement, used only by the non-bidding path in loadAdsWithoutBidding and by
     * getAdForType. Bidding APS requests go through loadApsAd instead.
     */
    @JvmField
    val apsAdsMap = ConcurrentHashMap<String, ApsAdSlot>()

    // placement id / ad count
    @JvmField
    val facebookPlacementPriority = ConcurrentHashMap<String, Int>()
    /**
     * Same placement-to-count shape as the facebook map above. In the facebook case the count
     * becomes the NativeAdsManager batch size, with 1 used when a placement has no entry.
     */
    @JvmField
    val nbPlacementPriority = ConcurrentHashMap<String, Int>()
    @JvmField
    val admobPlacementPriority = ConcurrentHashMap<String, Int>()
    @JvmField
    val dfpPlacementPriority = ConcurrentHashMap<String, Int>()
    @JvmField
    val apsPlacementPriority = ConcurrentHashMap<String, Int>()

    // shown facebook ads: placement id / impression / ad
    @JvmField
    val facebookShownAds = HashMap<String, HashMap<String?, NativeAd>>()

    // placement id / impression / cached ad
    @JvmField
    val admobCachedAds = HashMap<String, HashMap<String?, CachedAd>>()
    /**
     * Like admobCachedAds: placement id to impression (or cache key) to the CachedAd bound to it,
     * so a slot asking again gets the same ad back. getAdForType fills these maps. clearShownAd
     * destroys an entry and drops the inner map once it is empty.
     */
    @JvmField
    val nbCachedAds = HashMap<String, HashMap<String?, CachedAd>>()
    @JvmField
    val dfpCachedAds = HashMap<String, HashMap<String?, CachedAd>>()
    @JvmField
    val prebidCachedAds = HashMap<String, HashMap<String?, CachedAd>>()
    @JvmField
    val apsCachedAds = HashMap<String, HashMap<String?, CachedAd>>()

    /**
     * loadApsAd adds every DTBAdRequest it issues here before starting the request.
     */
    @JvmField
    val pendingTokens = HashSet<DTBAdRequest>()

    /** Ad loaders the article page registers by placement; the page destroys them when it goes. */
    @JvmField
    val adLoaders = HashMap<String, ads.AdLoader>()

    /**
     * Null until BiddingTokenTask.onPostExecute stores the token under tokenLock. While it is
     * null, loadPrebidAd, loadAdListCard (fresh bidding loads) and loadAdListCardBiddingNew park
     * their requests in pendingLoads instead of loading.
     */
    @JvmField
    var bidderToken: String? = null
    /**
     * Impression to the bidding ad already taken from the cache for it. getWinnerAd2 returns this
     * entry on repeat calls, so one impression never consumes two cached ads. clearShownAd
     * destroys and removes it.
     */
    @JvmField
    val shownBiddingNativeAds = HashMap<String, CachedAd?>()
    /**
     * Time of the last hourly purge in cacheAd. Its initial 0 makes the first cacheAd call run the
     * purge at once.
     */
    @JvmField
    var lastCleanupTime: Long = 0
    /**
     * Monitor for the test of bidderToken and the enqueue into pendingLoads, and for the replay in
     * BiddingTokenTask. A request therefore cannot be parked after the replay has already run.
     */
    @JvmField
    val tokenLock = Any()
    @JvmField
    val bidderListeners = HashSet<AdListener2>()
    /**
     * Slot or auction key to the AdWaterfall of its current auction. It is created when an auction
     * starts and replaced by updateWaterfallPrice. isWinnerDecided, clearWaterfall,
     * clearAuctionCache and showInterstitial remove it.
     */
    @JvmField
    val waterfallMap = ConcurrentHashMap<String, AdWaterfall>()
    /**
     * Auction per key, stored by startAuction even when there is no bidder. An entry here makes
     * loadAdListCardBiddingNew skip starting another auction for the key until isWinnerDecided or
     * clearAuctionCache removes it.
     */
    @JvmField
    val auctionMap = ConcurrentHashMap<String, Auction>()
    /**
     * Start time in ms of each waterfall. Winner checks use it to wait at least 2000 ms for an
     * unsorted auction. With the new expiry flag off, the load methods clear a waterfall older
     * than 1800000 ms (30 minutes).
     */
    @JvmField
    val localTimeMap = ConcurrentHashMap<String, Long>()
    /**
     * Requests parked until the bidder token arrives. The list is a plain LinkedList, and the code
     * shown touches it only while holding tokenLock.
     */
    @JvmField
    val pendingLoads = LinkedList<PendingAdRequest>()
    @JvmField
    var prebidSyncing = false

    // cache key / queue of cached bidding ads
    @JvmField
    val cachedBiddingAds = ConcurrentHashMap<String, Queue<CachedAd>>()

    /**
     * Set by updateNeedLoadInterstitial. While false, loadInterstitialAd returns null and
     * isWaitInSplash is false.
     */
    @JvmField
    var needLoadInterstitial = false
    /**
     * Result of the last cache-only interstitial load: true when any card of the interstitial list
     * had a cached ad at that moment.
     */
    @JvmField
    var loadSucceeded = false
    @JvmField
    var appOpenShown = false

    /**
     * One loaded ad plus what is needed to rank, show and report it. The primary and two-argument
     * constructors leave price at 0 and cacheTimeMs at 0. The hourly purge in cacheAd skips
     * entries whose cacheTimeMs is 0.
     */
    class CachedAd(@JvmField val card: NativeAdCard) {
        @JvmField
        var ad: Any? = null
        @JvmField
        var bidderName: String? = null
        /**
         * Dollars CPM. Waterfall entries store the same value times 100, so a 1.25 price becomes
         * an entry of 125.0.
         */
        @JvmField
        var price // in $CPM
                = 0f
        /**
         * Wall-clock ms when the ad entered the cache. cacheAd's purge compares it against a 6
         * hour limit.
         */
        @JvmField
        var cacheTimeMs: Long = 0
        /**
         * Absolute expiry time in ms. pollValidCachedAd destroys the ad once the current time
         * passes it, but only when the new-expiry flag is on.
         */
        @JvmField
        var expireTimeMs: Long = 0
        @JvmField
        var uuid: String? = null
        @JvmField
        var networkPlacementId: String? = null
        @JvmField
        var bidResult: WinningBid? = null
        @JvmField
        var auctionListener: AdSize2? = null
        @JvmField
        var loader: PrebidRequest? = null
        @JvmField
        var responseInfo: ResponseInfo? = null
        /**
         * Display rule: key to allowed values. The default empty map, or null, means the ad may be
         * shown anywhere.
         */
        @JvmField
        var displayContext: Map<String, Set<String>>? = HashMap()

        /**
         * Stamps cacheTimeMs with the current time and narrows the Double price to Float.
         */
        constructor(ad: Any?, bidderName: String?, price: Double, baseCard: NativeAdCard) : this(
            baseCard
        ) {
            this.ad = ad
            this.bidderName = bidderName
            this.price = price.toFloat()
            cacheTimeMs = System.currentTimeMillis()
        }

        /**
         * Wraps an ad without price or timestamps. getAdForType and getCachedAd use it for
         * Facebook NativeAd objects, which their maps store unwrapped.
         */
        constructor(ad: Any?, baseCard: NativeAdCard) : this(baseCard) {
            this.ad = ad
        }

        /**
         * A non-empty rule needs a non-empty context, and every rule key with a non-empty value
         * set must share at least one value with the context. For example, with rule {k: {a, b}},
         * the context {k: {b, c}} matches, while {k: {c}} or a context lacking k does not. Rule
         * keys with an empty value set are ignored.
         */
        fun matchesDisplayContext(adContext: Map<String, Set<String>>?): Boolean {
            var result = true
            if (displayContext != null && !displayContext!!.isEmpty()) {
                if (adContext == null || adContext.isEmpty()) {
                    CallbackAdapter.appendAndLog(
                        card.placementId,
                        StringBuilder("Display context is empty. Do not display. Placement id:")
                    )
                    return false
                }
                for ((key, value) in displayContext!!) {
                    if (value != null && !value.isEmpty()) {
                        val adContextValue = adContext[key]
                        // Copies the context values into a HashSet before Collections.disjoint.
                        // The first rule key with no overlap ends the loop with false.
                        if (adContextValue == null || Collections.disjoint(
                                HashSet(
                                    adContextValue
                                ), value
                            )
                        ) {
                            result = false
                            break
                        }
                    }
                }
                AdLog.log("Display rule matched: $result. Placement id: ${card.placementId}")
                AdLog.log("    Display rule: ${displayContext!!.keys}. ${displayContext!!.values}")
                AdLog.log("    Display context: ${adContext.keys}. ${adContext.values}")
            } else {
                // An empty or null rule always matches, whatever context is passed.
                result = true
                CallbackAdapter.appendAndLog(
                    card.placementId,
                    StringBuilder("Display rule is empty. Always display. Placement id: ")
                )
            }
            return result
        }
    }

    /**
     * A request parked until the bidder token exists. isPrebid picks the replay route: prebidCard
     * goes back through loadPrebidAd, and adCard goes through loadAdListCard or
     * loadAdListCardByBidding.
     */
    class PendingAdRequest {
        @JvmField
        var context: Context? = null
        @JvmField
        var adCard: AdListCard? = null
        @JvmField
        var listener: AdListener2? = null
        @JvmField
        var isPrebid = false
        @JvmField
        var prebidCard: NativeAdCard? = null
    }

    /**
     * Loads each card of the list with its own network controller, without an auction. Each card's
     * request time is stamped first. Cards with an unknown adType, and aps or facebook cards
     * without a placement id, are skipped.
     */
    fun loadAdsWithoutBidding(
        context: Context?,
        card: AdListCard,
        listener: AdListener2?
    ) {
        for (adCard in card.ads) {
            adCard.mesContext.requestTime = System.currentTimeMillis()
            when (adCard.adType) {
                "prebid" -> loadPrebidAd(adCard, listener, context)
                "nb" -> loadNativeAd(adCard, listener, null, null, null)
                "aps" -> {
                    val placementId = adCard.placementId ?: continue
                    if (apsPlacementPriority.containsKey(placementId)) {
                        val count = apsPlacementPriority[adCard.placementId]!!
                    }
                    val apsSlot: ApsAdSlot
                    // Reuses the placement's slot when one exists, so a second card with the same
                    // placement shares its cache and loading flag.
                    if (apsAdsMap.containsKey(adCard.placementId)) {
                        apsSlot = apsAdsMap[adCard.placementId]!!
                    } else {
                        apsSlot = ApsAdSlot(adCard)
                        apsSlot.apsManager = this
                        apsAdsMap[adCard.placementId] = apsSlot
                    }
                    // Posts the listener callback once per aps or facebook card, so a list with
                    // several such cards queues several callbacks for the same listener.
                    scheduleAuctionCallback(listener)
                    getInstance()
                    // isCacheExpired writes the overshoot into ttlHolder[0]. On expiry the slot's
                    // pending ads are dropped, so the next step requests fresh ones.
                    if (isCacheExpired(apsSlot.requestTime, adCard, apsSlot.ttlHolder)) {
                        apsSlot.clearPending()
                    }
                    // If the slot still holds ads, no request is made; a DelayedLoadTask with
                    // delay 0 is posted to the main thread instead.
                    if (apsSlot.pending.size > 0) {
                        TaskScheduler.runOnMain(DelayedLoadTask(apsSlot, 0))
                        continue
                    }
                    // only one load at a time per slot
                    val busy = synchronized(apsSlot) {
                        if (apsSlot.loading) {
                            true
                        } else {
                            apsSlot.loading = true
                            false
                        }
                    }
                    if (busy) {
                        continue
                    }
                    apsSlot.requestAd(false, adCard)
                }

                "dfp" -> loadDfpAd(adCard, listener, null, null, null)
                "admob" -> loadAdmobAd(adCard, listener, null, null, null)
                "facebook" -> {
                    // The facebook branch requires a context; a null context throws here.
                    val applicationContext = context!!.applicationContext
                    val placementId = adCard.placementId ?: continue
                    val adCount: Int
                    if (facebookPlacementPriority.containsKey(placementId)) {
                        adCount = facebookPlacementPriority[adCard.placementId]!!
                    } else {
                        adCount = 1
                    }
                    val controller: FacebookAdController
                    // An existing controller only gets its batch size updated. Its
                    // NativeAdsManager keeps the count it was built with.
                    if (facebookAdsMap.containsKey(adCard.placementId)) {
                        controller = facebookAdsMap[adCard.placementId]!!
                        controller.batchSize = adCount
                    } else {
                        // A fresh controller starts with requestTime 0. The isCacheExpired check
                        // just below then always reports it expired, because now minus 0 exceeds
                        // any window, and releaseAll runs on the empty controller.
                        controller = FacebookAdController()
                        controller.pendingAds = LinkedList()
                        controller.timeoutRef = longArrayOf(0L)
                        controller.requestTime = 0L
                        controller.loading = false
                        controller.adCard = adCard
                        controller.placementId = adCard.placementId
                        controller.batchSize = adCount
                        controller.price = adCard.price
                        val adsManager = NativeAdsManager(applicationContext, controller.placementId, adCount)
                        controller.adsManager = adsManager
                        adsManager.setListener(controller)
                        controller.listener = this
                        facebookAdsMap[adCard.placementId] = controller
                    }
                    scheduleAuctionCallback(listener)
                    getInstance()
                    if (isCacheExpired(controller.requestTime, controller.adCard, controller.timeoutRef)) {
                        controller.releaseAll()
                    }
                    // Already-loaded ads are reported through the controller's listener, which is
                    // this manager, so onAdsLoaded posts an AdsLoadedNotifier and no request is
                    // made.
                    if (controller.pendingAds!!.size > 0) {
                        val owner = controller.listener
                        if (owner != null) {
                            owner.onAdsLoaded(controller.placementId, "facebook")
                        }
                        continue
                    }
                    val busy = synchronized(controller) {
                        if (controller.loading) {
                            true
                        } else {
                            controller.loading = true
                            false
                        }
                    }
                    if (busy) {
                        continue
                    }
                    val requestCard = controller.adCard
                    AdEventLogger.logAdRequest(requestCard)
                    // The request is logged first, then the refresh runs on a worker thread.
                    // loading was set above, so further calls skip until that flag is cleared.
                    TaskScheduler.runOnWorker(RefreshRunnable(controller))
                }

                else -> {}
            }
        }
    }

    /**
     * True only when an interstitial is needed and the configured interstitial card asks to wait
     * on the splash screen.
     */
    val isWaitInSplash: Boolean
        get() {
            if (!needLoadInterstitial) {
                return false
            }
            val card = ParticleApplication.instance.interstitialAdCard
            return card != null && card.waitInSplash
        }

    /**
     * Posts AdDispatchRunnable with this manager and the listener at delay 0; a null listener
     * posts nothing.
     */
    fun scheduleAuctionCallback(listener: AdListener2?) {
        if (listener != null) {
            TaskScheduler.post(AdDispatchRunnable(0, this, listener))
        }
    }

    /**
     * Decides whether an interstitial should be loaded on this launch. Every early return leaves
     * needLoadInterstitial at its previous value. start is in seconds, with a default of 86400000
     * ms (one day); interval is compared with the seconds since the last show. For example, with
     * interval 600, a last show 700 s ago and an install two days ago, the result is true.
     * needClick skips the screen check and the interval.
     */
    fun updateNeedLoadInterstitial(needClick: Boolean) {
        val interstitialCard = ParticleApplication.instance.interstitialAdCard
        if (AdUtils.isAdFree() || interstitialCard == null || interstitialCard.ads == null || interstitialCard.ads.isEmpty()) {
            return
        }
        // skip while the screen is off or locked
        if (!needClick && (!DisplayUtils.isScreenOn() || DisplayUtils.isKeyguardLocked(
                ParticleApplication.instance
            ))
        ) {
            EventRouter.logEvent(TrackingEvent2.AD_INTERSTITIAL_LOCK_SCREEN, null)
            return
        }
        // an app open ad already exists
        if (ParticleApplication.instance.adState != null) {
            return
        }
        // The last show time is written by showInterstitial at the end of every call.
        val lastShowTime: Long = PreferenceStore.getLong("ad_splash_screen_last_show_time")
        val timestamp = System.currentTimeMillis()
        val timeElapsed = (timestamp - lastShowTime) / 1000
        val start = if (interstitialCard.start > 0) interstitialCard.start * 1000L else 24 * 60 * 60 * 1000L //1000*3600*24;
        needLoadInterstitial = if (needClick) {
            timestamp - AppState.installTime > start
        } else {
            timeElapsed > interstitialCard.interval && timestamp - AppState.installTime > start
        }
        AdLog.verbose("Set needLoadInterstitial to: $needLoadInterstitial")
        // The decision is mirrored to LaunchTimeTracker.
        LaunchTimeTracker.needLoadInterstitial = needLoadInterstitial
    }

    /**
     * Posts RemoveRunnable with this manager and the listener; a null listener is ignored.
     */
    fun removeListener(listener: AdListener2?) {
        if (listener != null) {
            TaskScheduler.post(RemoveRunnable(0, this, listener))
        }
    }

    /**
     * Removes the key's start time, auction and waterfall together. The next
     * loadAdListCardBiddingNew for the key then starts a new auction.
     */
    fun clearAuctionCache(card: AdListCard) {
        val auctionCacheKey = card.getAuctionCacheKey()
        localTimeMap.remove(auctionCacheKey)
        auctionMap.remove(auctionCacheKey)
        waterfallMap.remove(auctionCacheKey)
        AdLog.log("mLocalTimeMap, mAuctionMap and mWaterfallMap is removed: $auctionCacheKey")
    }

    /**
     * Removes only the waterfall and leaves the key's auction and start time in place.
     */
    fun clearWaterfall(waterfallKey: String?) {
        if (waterfallKey != null) {
            val map = waterfallMap
            if (map != null && map[waterfallKey] != null) {
                map.remove(waterfallKey)
                AdLog.log("mWaterfallMap is removed: $waterfallKey")
            }
        }
    }

    /**
     * Bidding cards keep their shown ad by impression in shownBiddingNativeAds. Other cards use
     * the per-network map, first by placement id and then by impression.
     */
    fun clearShownAd(card: NativeAdCard) {
        if (card.isBidding) {
            val shownAds = shownBiddingNativeAds
            if (shownAds.containsKey(card.impression)) {
                destroyAd(shownAds[card.impression])
                shownAds.remove(card.impression)
                CallbackAdapter.appendAndLog(
                    card.impression,
                    StringBuilder("clearShownAd. Destroy and remove ad cached in mShownBiddingNativeAds. Impression: ")
                )
            }
        } else {
            val map = getAdCacheMap(card)
            if (map != null) {
                val placementId = card.placementId
                if (placementId != null && map.containsKey(placementId)) {
                    // The facebook map holds bare NativeAd objects, so they are wrapped in a
                    // CachedAd before destroyAd. Other maps already hold CachedAd values or null.
                    destroyAd(map[card.placementId]!![card.impression].let { if (it is NativeAd) CachedAd(it, card) else it as CachedAd? })
                    map[card.placementId]!!.remove(card.impression)
                    // Dropping the empty inner map makes getAdForType build a new one for the
                    // placement on its next call.
                    if (map[card.placementId]!!.isEmpty()) {
                        map.remove(card.placementId)
                    }
                }
            }
        }
    }

    /**
     * A PrebidNativeAd is torn down on the calling thread: listeners and trackers are cleared and
     * the visibility tracker's executor is shut down. Only its loader's destroy is sent to the
     * main thread. Every other ad is handed whole to AdActionRunnable on the main thread. A null
     * argument does nothing.
     */
    fun destroyAd(cachedAd: CachedAd?) {
        if (cachedAd == null) {
            return
        }
        val ad = cachedAd.ad
        if (ad is PrebidNativeAd) {
            ad.eventListener = null
            ad.impressionTrackers = null
            val tracker = ad.visibilityTracker
            if (tracker != null) {
                val executor = tracker.executor
                if (executor != null) {
                    executor.shutdownNow()
                }
                tracker.listeners = null
                tracker.view = null
                ad.visibilityTracker = null
            }
            ad.containerView = null
            val loader = cachedAd.loader
            if (loader != null) {
                TaskScheduler.runOnMain { loader.destroy() }
            }
            return
        }
        TaskScheduler.runOnMain(AdActionRunnable(0, this, cachedAd))
    }

    // Releases a network's ad object (banner views, native ads) once no slot shows it.
    fun destroyAdView(ad: Any?) {
        // Ad types other than these three are ignored.
        when (ad) {
            is com.google.android.gms.ads.BaseAdView -> ad.destroy()
            is com.google.android.gms.ads.nativead.NativeAd -> ad.destroy()
            is com.facebook.ads.Ad -> ad.destroy()
        }
    }

    /**
     * Consuming winner lookup with the immersive checks off, position 0 and no duplicate check.
     */
    fun findWinnerAd(
        waterfallKey: String?,
        isTimeOut: Boolean,
        baseCard: AdListCard
    ): AdResult? {
        return findWinnerAdInternal(waterfallKey, isTimeOut, baseCard, false, 0, false)
    }

    /**
     * Walks the waterfall in the order entries() returns. An entry's own live ad wins if it is
     * valid, not skipped and not a duplicate. Otherwise the entry's cached ad is peeked and,
     * unless it would be skipped, taken from the queue. A valid, non-duplicate cached ad is copied
     * into the entry, bid notices are handled and the entry is returned. A duplicate is destroyed
     * and the walk goes on. Returns null when nothing qualifies or the auction is not ready.
     */
    fun findWinnerAdInternal(
        waterfallKey: String?,
        isTimeOut: Boolean,
        baseCard: AdListCard,
        isImmersive: Boolean,
        position: Int,
        checkDup: Boolean
    ): AdResult? {
        if (waterfallKey == null) {
            return null
        }
        val waterfall = waterfallMap[waterfallKey]
        if (waterfall != null) {
            // Every waterfall is stored together with its start time, so the start time is read
            // without a null check. For example, an unsorted auction started 1500 ms ago makes a
            // timeout call return null, while at 2500 ms the walk proceeds.
            val latencyMs = System.currentTimeMillis() - localTimeMap[waterfallKey]!!
            if (isTimeOut && !waterfall.sorted && latencyMs < 2000) {
                return null
            }
            for (entry in waterfallMap[waterfallKey]!!.entries()) {
                val adResult = entry as AdResult
                val networkPlacementId = adResult.placementId
                // can not pick a winner while an entry is still loading
                if (adResult.isLoading && isTimeOut) {
                    AdLog.verbose("getWinnerAd(): entry is still loading: $networkPlacementId. waterfall: $waterfallKey")
                    return null
                }
                val baseAdCard =
                    AdUtils.getAdCardByPlacementId(networkPlacementId, baseCard.ads)
                if (AdUtils.isValidAd(adResult.ad) && !AdUtils.shouldSkipAd(
                        adResult.ad,
                        baseCard,
                        isImmersive
                    ) && (!checkDup || !AdUtils.isDuplicateAd(
                        baseCard, baseAdCard,
                        adResult.ad, baseAdCard?.price ?: 0.0f, position, "", "", "", true
                    ))
                ) {
                    baseCard.adDedupInfo = AdEventParams.fromBidAd(adResult, baseAdCard)
                    return adResult
                }
                // The peek comes first, so a cached ad that shouldSkipAd rejects stays queued for
                // another slot instead of being popped and lost.
                val cachedAd = peekCachedAd(baseAdCard, adResult.resolvePlacementId())
                if (cachedAd == null || !AdUtils.shouldSkipAd(cachedAd.ad, baseCard, isImmersive)) {
                    val shownCachedAd = takeCachedAd(baseAdCard, adResult.resolvePlacementId())
                    if (shownCachedAd != null && AdUtils.isValidAd(shownCachedAd.ad) && (!checkDup
                                || !AdUtils.isDuplicateAd(
                            baseCard, baseAdCard,
                            shownCachedAd.ad, baseAdCard?.price ?: 0.0f, position, "", "", "", true
                        ))
                    ) {
                        // The entry takes over the cached ad's object, bidder, cache time, winning
                        // bid and response info, so later impression logging reports the cached
                        // values.
                        adResult.ad = shownCachedAd.ad
                        adResult.cachedBidderName = shownCachedAd.bidderName
                        adResult.loadTimeMs = shownCachedAd.cacheTimeMs
                        adResult.winningBid = shownCachedAd.bidResult
                        adResult.responseInfo = shownCachedAd.responseInfo
                        if (baseAdCard != null) {
                            // The base card's price becomes the cached dollar price before the
                            // waterfall is reported.
                            baseAdCard.price = shownCachedAd.price
                            reportWaterfallAds(baseCard, baseAdCard, waterfall)
                        }
                        val auction = auctionMap[waterfallKey]
                        val network = adResult.network
                        // && binds tighter than ||, so this reads as facebook, or prebid with a
                        // bid result.
                        if ("facebook" == network || "prebid" == network && shownCachedAd.bidResult != null) {
                            // Without an FB bidder in the auction, the winning bid's notice URL
                            // has its ${AUCTION_PRICE} macro replaced by the bid price and is
                            // sent. With one, the auction is told the display winner instead.
                            if (!waterfall.locked) {
                                val bidResult = shownCachedAd.bidResult
                                if (bidResult != null && !TextUtils.isEmpty(bidResult.nurl)) {
                                    bidResult.nurl = bidResult.nurl!!.replace(
                                        "\${AUCTION_PRICE}",
                                        bidResult.price.toString()
                                    )
                                    NoticeSender(bidResult).send()
                                }
                            } else if (auction != null) {
                                AdLog.log("notifyDisplayWinner: $networkPlacementId")
                                auction.notifyDisplayWinner(adResult)
                            }
                        } else if (!waterfall.locked) {
                            // the winner is not a prebid ad: drop cached prebid ads that carry a bid
                            for (other in waterfall.entries()) {
                                val otherEntry = other as AdResult
                                if ("prebid" == otherEntry.network) {
                                    val prebidKey = otherEntry.placementId
                                    // Only the first prebid entry that has a cache queue is
                                    // processed. Its bid-carrying ads are reported as lost and
                                    // destroyed, the remaining ads move to a new queue that
                                    // replaces the old one, and the loop then breaks.
                                    if (cachedBiddingAds.containsKey(prebidKey)) {
                                        val keptAds = ConcurrentLinkedQueue<CachedAd>()
                                        val queue = cachedBiddingAds[prebidKey]
                                        if (queue != null) {
                                            for (prebidAd in queue) {
                                                if (prebidAd.bidResult != null) {
                                                    AdLog.log("fb s2s ad lose. will be removed from cache: $prebidKey")
                                                    prebidAd.bidResult!!.reportLoss(102)
                                                    destroyAd(prebidAd)
                                                    continue
                                                }
                                                keptAds.add(prebidAd)
                                            }
                                        }
                                        cachedBiddingAds[prebidKey] = keptAds
                                        break
                                    }
                                }
                            }
                        } else if (auction != null) {
                            // In a locked waterfall won by a non-Facebook or bid-less prebid ad,
                            // the auction is told the winner and the cached Facebook in-house ads
                            // are destroyed.
                            AdLog.log("notifyDisplayWinner: $networkPlacementId")
                            auction.notifyDisplayWinner(adResult)
                            removeFacebookInHouseAds(waterfall)
                        }
                        baseCard.adDedupInfo = AdEventParams.fromBidAd(adResult, baseAdCard)
                        return adResult
                    }
                    // A valid cached ad rejected only as a duplicate has already left the queue,
                    // so it is destroyed here and the walk moves to the next entry.
                    if (shownCachedAd != null && AdUtils.isValidAd(shownCachedAd.ad) &&
                        checkDup && AdUtils.isDuplicateAd(
                            baseCard, baseAdCard,
                            shownCachedAd.ad, baseAdCard?.price ?: 0.0f, position, "", "", "", true
                        )
                    ) {
                        AdLog.log("immersive: destroy duplicate ad: $networkPlacementId")
                        destroyAd(shownCachedAd)
                    }
                }
            }
        } else {
            AdLog.verbose("getWinnerAd(): No waterfall in the cache for: $waterfallKey")
        }
        AdLog.verbose("getWinnerAd(): No Ads in the cache: $waterfallKey")
        return null
    }

    /**
     * Looks for a winner without taking the ad: a cached winner stays queued and comes back
     * wrapped in a new AdResult. Any loading entry returns null at once. A missing start time
     * counts as latency 0, so an unsorted waterfall without one always returns null. Only cached
     * duplicates are removed, by taking and destroying them.
     */
    fun peekWinnerAd(
        waterfallKey: String,
        baseCard: AdListCard,
        isImmersive: Boolean,
        position: Int
    ): AdResult? {
        val waterfall = waterfallMap[waterfallKey]
        if (waterfall != null) {
            val time = localTimeMap[waterfallKey]
            val latency = if (time == null) 0L else System.currentTimeMillis() - time
            if (!waterfall.sorted && latency < 2000) {
                return null
            }
            for (entry in waterfallMap[waterfallKey]!!.entries()) {
                val adResult = entry as AdResult
                if (adResult.isLoading) {
                    return null
                }
                val networkPlacementId = adResult.placementId
                val baseAdCard =
                    AdUtils.getAdCardByPlacementId(networkPlacementId, baseCard.ads)
                // Unlike findWinnerAdInternal, a live ad here needs a base card for its placement
                // and always goes through the duplicate check.
                if (AdUtils.isValidAd(adResult.ad) &&
                    !AdUtils.shouldSkipAd(adResult.ad, baseCard, isImmersive) && baseAdCard != null &&
                    !AdUtils.isDuplicateAd(
                        baseCard, baseAdCard,
                        adResult.ad, baseAdCard.price, position, "", "", "", false
                    )
                ) {
                    baseCard.adDedupInfo = AdEventParams.fromBidAd(adResult, baseAdCard)
                    return adResult
                }
                val cachedAd = peekCachedAd(baseAdCard, adResult.resolvePlacementId())
                if (cachedAd != null && AdUtils.isValidAd(cachedAd.ad) &&
                    !AdUtils.shouldSkipAd(cachedAd.ad, baseCard, isImmersive) && baseAdCard != null &&
                    !AdUtils.isDuplicateAd(
                        baseCard, baseAdCard, cachedAd.ad,
                        baseAdCard.price, position, "", "", "", false
                    )
                ) {
                    // Only the ad and winning bid are set on the new result; the waterfall entry
                    // itself is left untouched.
                    val res = AdResult()
                    res.ad = cachedAd.ad
                    res.winningBid = cachedAd.bidResult
                    baseCard.adDedupInfo = AdEventParams.fromBidAd(res, baseAdCard)
                    return res
                }
                if (cachedAd != null && AdUtils.isValidAd(cachedAd.ad) &&
                    AdUtils.isDuplicateAd(
                        baseCard, baseAdCard,
                        cachedAd.ad, baseAdCard?.price ?: 0.0f, position, "", "", "", true
                    )
                ) {
                    // The duplicate is taken from the queue and destroyed, so the next peek sees
                    // the ad behind it.
                    destroyAd(takeCachedAd(baseAdCard, adResult.resolvePlacementId()))
                    AdLog.log("immersive: pop and destroy duplicate ad: $networkPlacementId")
                }
            }
        }
        return null
    }

    /**
     * Called when a network load finishes. adimpression names the waterfall, placementid matches
     * its entries and cacheKey selects the queue. Matching entries stop loading even when ad is
     * null or later dropped, which lets winner checks move on after a failed load. Ads that the
     * classifier rejects or natives without title or body are logged and dropped. Any other ad is
     * wrapped with its price, bid, loader, response info and display rule and then queued.
     */
    fun cacheAd(
        adimpression: String, placementid: String?, ad: Any?, price: Float,
        cacheKey: String, bidderName: String?, expireTimeMs: Long, card: NativeAdCard,
        displayContext: HashMap<String, Set<String>>?, bidResult: WinningBid?, listener: AdSize2?,
        loader: PrebidRequest?
    ) {
        val adQueues = cachedBiddingAds
        // purges ads cached for more than 6 hours, at most once an hour
        if (!AdAvailability.isNewAdsExpire() && (System.currentTimeMillis() - lastCleanupTime) > 60000 * 60) {
            lastCleanupTime = System.currentTimeMillis()
            for (queue in adQueues.values) {
                for (cached in queue) {
                    if (cached.cacheTimeMs > 0 && System.currentTimeMillis() - cached.cacheTimeMs > 1000 * 60 * 60 * 6) {
                        destroyAd(cached)
                        // Removing during iteration is allowed because the queues are
                        // ConcurrentLinkedQueue, whose iterators tolerate concurrent change.
                        queue.remove(cached)
                        AdEventLogger.logCacheExpired(
                            System.currentTimeMillis() - cached.cacheTimeMs - 1000 * 60 * 60 * 6,
                            cached.card
                        )
                    }
                }
            }
        }
        val waterfall = waterfallMap
        // Every entry of the waterfall with this placement id is marked done, not only the first.
        if (waterfall != null && waterfall[adimpression] != null) {
            for (entry in waterfall[adimpression]!!.entries()) {
                val adResult = entry as AdResult
                if (adResult.placementId == placementid) {
                    adResult.isLoading = false
                }
            }
        }
        if (ad != null) {
            card.mesContext.responseTime = System.currentTimeMillis()
            val res = AdUtils.classifyAd(ad)
            // A bad-ad verdict from AdUtils.classifyAd drops the ad before it reaches the cache
            // and logs the block with source "classifier".
            if (res.isBadAd) {
                AdEventLogger.logAdBlock(
                    card,
                    AdUtils.getAdTitle(ad),
                    AdUtils.getAdBody(ad),
                    AdUtils.getAdvertiser(ad),
                    false,
                    null,
                    AdUtils.getAdId(ad),
                    AdUtils.getCreativeId(ad),
                    AdUtils.getRequestId(ad),
                    "classifier",
                    res,
                    bidResult
                )
                CallbackAdapter.appendAndLog(card.placementId, StringBuilder("dropped Bad Ad. placementId: "))
                return
            }
            // Only the three native ad classes are checked for a missing title or body; other ad
            // types skip this check.
            if ((ad is NativeAd || ad is com.google.android.gms.ads.nativead.NativeAd ||
                        ad is com.almevia.android.ads.nativead.NativeAd) &&
                AdUtils.isNativeAdIncomplete(ad)
            ) {
                AdEventLogger.logAdBlock(
                    card,
                    AdUtils.getAdTitle(ad),
                    AdUtils.getAdBody(ad),
                    AdUtils.getAdvertiser(ad),
                    false,
                    "Native Ads without body or title",
                    AdUtils.getAdId(ad),
                    AdUtils.getCreativeId(ad),
                    AdUtils.getRequestId(ad),
                    "internal",
                    null,
                    bidResult
                )
                CallbackAdapter.appendAndLog(
                    card.placementId,
                    StringBuilder("dropped native Ad without title or body. placementId: ")
                )
                return
            }
            // The queue is created on first use and put back after the offer, so the map holds it
            // from then on.
            var queue = adQueues[cacheKey]
            if (queue == null) {
                queue = ConcurrentLinkedQueue()
            }
            val cachedAd = CachedAd(card)
            cachedAd.cacheTimeMs = System.currentTimeMillis() // remember when ads are cached into map
            cachedAd.expireTimeMs = expireTimeMs
            cachedAd.ad = ad
            cachedAd.price = price
            cachedAd.bidderName = bidderName
            cachedAd.bidResult = bidResult
            cachedAd.auctionListener = listener
            cachedAd.loader = loader
            cachedAd.networkPlacementId = card.networkPlacementId
            // Response info is copied only from Google native ads, AdManagerAdView and
            // AdManagerInterstitialAd; other ads keep null.
            when (ad) {
                is com.google.android.gms.ads.nativead.NativeAd -> cachedAd.responseInfo = ad.responseInfo
                is AdManagerAdView -> cachedAd.responseInfo = ad.responseInfo
                is AdManagerInterstitialAd -> {
                    cachedAd.responseInfo = ad.responseInfo
                }
            }
            cachedAd.uuid = UUID.randomUUID().toString()
            // Reads as (GAM with custom targeting) or isNovaAdUnit, which take the card's rule
            // when it has one. MSP units take the passed map instead, and all others keep the
            // default empty rule that always matches.
            if (card.isGAMAdUnit && card.isCustomTargeting || card.isNovaAdUnit) {
                if (card.displayContext != null) {
                    cachedAd.displayContext = card.displayContext
                }
            } else if (card.isMspAdUnit && displayContext != null) {
                cachedAd.displayContext = displayContext
            }
            queue.offer(cachedAd)
            adQueues[cacheKey] = queue
            AdLog.verbose("Save Ad to cache with key: $cacheKey. Placement id: $placementid")
        }
    }

    /**
     * Offers the ad into the placement's controller queue. Without a controller for the placement
     * this does nothing.
     */
    fun addToPrebidQueue(cachedAd: CachedAd, placementId: String) {
        val controllers = prebidAdsMap
        if (!controllers.containsKey(placementId)) {
            return
        }
        controllers[placementId]!!.cachedBids.offer(cachedAd)
    }

    /**
     * Without context matching, returns the head of the queue. With it, returns the first ad whose
     * rule matches the card. Neither path removes the ad, and a null card matches the first ad.
     */
    fun peekCachedAd(card: NativeAdCard?, placementId: String): CachedAd? {
        if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            val queue = cachedBiddingAds[placementId]
            return if (queue != null && queue.size > 0) {
                queue.peek()
            } else {
                null
            }
        } else {
            return pollBiddingAd(placementId, card, false)
        }
    }

    /**
     * Maps adType to its controller; prebid and unknown types return null. An ad already bound to
     * this impression in the network map comes first; otherwise the controller creates one. A bare
     * Facebook NativeAd is wrapped in a CachedAd.
     */
    fun getCachedAd(baseCard: NativeAdCard, impression: String?): CachedAd? {
        val placementId = baseCard.placementId
        val provider: AdCreator? = when (baseCard.adType) {
            "nb" -> nbAdsMap[placementId]
            "aps" -> apsAdsMap[placementId]
            "dfp" -> dfpAdsMap[placementId]
            "admob" -> admobAdsMap[placementId]
            "facebook" -> facebookAdsMap[placementId]
            else -> null
        }
        if (provider == null) {
            return null
        }

        // ads already bound to this impression come first
        val curCacheAds = getAdCacheMap(baseCard)
        var res: Any? = null
        if (curCacheAds.containsKey(baseCard.placementId)) {
            val adMap = curCacheAds[baseCard.placementId]!!
            res = adMap[impression]
        }
        if (res == null) {
            res = provider.create(baseCard)
        }
        return if (res is NativeAd) {
            CachedAd(res, baseCard)
        } else {
            res as CachedAd?
        }
    }

    /**
     * Consuming twin of peekCachedAd: it removes the ad it returns from the queue.
     */
    fun takeCachedAd(card: NativeAdCard?, key: String): CachedAd? {
        if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            val queue = cachedBiddingAds[key]
            return if (queue != null && queue.size > 0) {
                queue.poll()
            } else null
        } else {
            return pollBiddingAd(key, card, true)
        }
    }

    // Peeks or, when pool is set, removes the first cached ad whose display rule matches the card.
    fun pollBiddingAd(
        networkName: String,
        curCard: NativeAdCard?,
        pool: Boolean
    ): CachedAd? {
        val queue = cachedBiddingAds[networkName] ?: return null
        // The queue is iterated from its head, so the oldest matching ad is chosen.
        for (res in queue) {
            if (curCard != null && !res.matchesDisplayContext(curCard.displayContext)) {
                continue
            }
            if (pool) {
                queue.remove(res)
            }
            return res
        }
        return null
    }

    /**
     * Highest price across the cached queues of every card in the list, or null when none yields
     * one. For example, queues yielding 0.8 and 1.4 give 1.4.
     */
    fun getMaxCachedPrice(baseCard: AdListCard?): Float? {
        var res: Float? = null
        if (baseCard != null && baseCard.ads != null) {
            for (card in baseCard.ads) {
                val ckey = card.cacheKey
                if (ckey != null) {
                    val queue = cachedBiddingAds[ckey]
                    if (queue != null) {
                        // orElse(null) turns an empty or fully filtered stream into null before
                        // the cast to Float.
                        val high = queue.stream()
                            .filter(NonNullBidPredicate())
                            .map(BidExtractFunction())
                            .max(FileNameComparator(0))
                            .orElse(null) as Float?
                        if (high != null && (res == null || high > res!!)) {
                            res = high
                        }
                    }
                }
            }
            CallbackAdapter.appendAndLog(
                baseCard.slotName,
                StringBuilder("MaxCachedPrice: ").append(res).append(" for slotName: ")
            )
        }
        return res
    }

    /**
     * For nb and admob placements, returns the controller's loading flag, read under its lock. Any
     * other type, or a missing controller, gives false.
     */
    fun isAdLoaded(baseCard: NativeAdCard): Boolean {
        if (baseCard.adType == "nb") {
            val controller = nbAdsMap[baseCard.placementId]
            if (controller != null) {
                synchronized(controller) { return controller.loading }
            }
            return false
        }
        if (baseCard.adType == "admob") {
            val controller = admobAdsMap[baseCard.placementId]
            if (controller != null) {
                synchronized(controller) { return controller.loading }
            }
            return false
        }
        return false
    }

    /**
     * As a listener the manager never counts as destroyed.
     */
    override fun isDestroyed(): Boolean = false

    /**
     * Forwards the loaded notice as a posted AdsLoadedNotifier.
     */
    override fun onAdsLoaded(placementId: String?, adType: String?) {
        TaskScheduler.post(AdsLoadedNotifier(this, placementId, adType))
    }

    /**
     * Returns null when no interstitial is needed or the interstitial config fails to parse. MSP
     * lists are loaded through MspAdUtils and returned right away. Otherwise every card gets
     * fromLocalOnly and, if it lacks one, a "welcome" impression, and then goes through
     * loadAdListCard. The slot impression is logged unless skipRequestLog is set.
     */
    fun loadInterstitialAd(
        context: Context?, listener: AdListener2?,
        fromCacheOnly: Boolean, fromLocalOnly: Boolean, skipRequestLog: Boolean
    ): AdListCard? {
        // interstitial is not needed now
        if (!needLoadInterstitial) {
            return null
        }
        val baseCard = AdListCard.fromJSON(
            AdUtils.getAdConfig(AdUtils.ADSVIEWTYPE.INTERSTITIAL), false
        ) ?: return null
        if (baseCard.useMspSdk) {
            MspAdUtils.loadAd(baseCard, MspLoadCallback(listener))
            if (!skipRequestLog) {
                AdEventLogger.logSlotImpression(
                    baseCard.placements, 0, "interstitial", baseCard.uuid,
                    null, null, null, null, "welcome", baseCard
                )
            }
            return baseCard
        }
        for (c in baseCard.ads) {
            c.fromLocalOnly = fromLocalOnly
            // Built with position 0, the card's display type, "welcome" and its placement id.
            if (c.impression == null) {
                c.impression = AdUtils.buildImpression(
                    0, c.displayType, "welcome", c.placementId
                )
            }
        }
        val loaded = loadAdListCard(
            context, baseCard, listener, fromCacheOnly
        )
        // Only a cache-only load updates loadSucceeded; a fresh load leaves the previous value.
        if (fromCacheOnly) {
            loadSucceeded = loaded
        }
        if (!skipRequestLog) {
            AdEventLogger.logSlotImpression(
                baseCard.placements,
                0,
                "interstitial",
                baseCard.uuid,
                null,
                null,
                null,
                null,
                "welcome",
                baseCard
            )
        }
        return baseCard
    }

    /**
     * Loads through the placement's NativeAdCardLoader. Expired cache is logged and cleared.
     * Unless aggressive bidding is on, a usable cached ad is reported and the load stops. A
     * frequency cap then turns further requests into an error. Otherwise a single load starts,
     * with the loader's prefetch runnable posted as the timeout. runnable runs wherever the method
     * answers from cache or cap.
     */
    fun loadNativeAd(
        card: NativeAdCard,
        listener: AdListener2?,
        bidResult: WinningBid?,
        runnable: Runnable?,
        source: String?
    ) {
        val placementId = card.placementId ?: return
        if (nbPlacementPriority.containsKey(placementId)) {
            val count = nbPlacementPriority[card.placementId]!!
        }
        val loader: NativeAdCardLoader
        if (nbAdsMap.containsKey(card.placementId)) {
            loader = nbAdsMap[card.placementId]!!
        } else {
            loader = NativeAdCardLoader(card)
            loader.listener = this
            nbAdsMap[card.placementId] = loader
        }
        scheduleAuctionCallback(listener)
        getInstance()
        if (isCacheExpired(loader.lastRequestTime, card, loader.requestTimes)) {
            val cachedAds = loader.pending
            // One expiry event is logged per pending ad, each with the overshoot isCacheExpired
            // wrote into requestTimes[0].
            for (i in 0 until cachedAds.size) {
                AdEventLogger.logCacheExpired(loader.requestTimes[0], card)
            }
            cachedAds.clear()
        }
        // Aggressive bidding skips the cache answer and always requests, so a fresh bid can
        // compete with the cached one.
        if (!card.isAggressiveBidding) {
            if (!AdAvailability.isDisplayContextMatchingEnabled()) {
                if (loader.pending.size > 0) {
                    val owner = loader.listener
                    if (owner != null) {
                        // The price reported is that of the queue head, in dollars CPM.
                        owner.updatePrice(loader.placementId, loader.pending.peek().price.toDouble())
                        owner.onAdsLoaded(loader.placementId, loader.adType)
                    }
                    runnable?.run()
                    return
                }
            } else if (loader.pending.size > 0) {
                for (cachedAd in loader.pending) {
                    if (cachedAd.matchesDisplayContext(card.displayContext)) {
                        val owner = loader.listener
                        if (owner != null) {
                            owner.updatePrice(loader.placementId, cachedAd.price.toDouble())
                            owner.onAdsLoaded(loader.placementId, loader.adType)
                        }
                        runnable?.run()
                        return
                    }
                }
            }
        }
        // With freqCap 3 and requestCount 3, the listener gets onAdError; a cap of 0 or less
        // disables the check.
        val maxRetry = loader.freqCap
        if (maxRetry > 0 && loader.requestCount >= maxRetry) {
            val owner = loader.listener
            if (owner != null) {
                owner.onAdError(loader.placementId, loader.adType)
            }
            runnable?.run()
        } else {
            // The loading flag is tested and set under the loader's lock, so a second caller
            // returns silently without running runnable.
            synchronized(loader) {
                if (loader.loading) {
                    return
                }
                loader.loading = true
            }
            loader.loadAd(card, bidResult, runnable, source)
            val timeoutMs = loader.timeout
            // After timeout ms the loader's prefetch runnable is posted; a timeout of 0 or less
            // posts nothing.
            if (timeoutMs > 0) {
                TaskScheduler.postDelayed(timeoutMs.toLong(), loader.prefetch)
            }
        }
    }

    /**
     * Same flow as loadNativeAd for AdmobController, but the cap counts consumedCount and no
     * timeout is posted. With context matching off and ads cached, runnable runs only when
     * cacheManager is set.
     */
    fun loadAdmobAd(
        card: NativeAdCard,
        listener: AdListener2?,
        bidResult: WinningBid?,
        runnable: Runnable?,
        source: String?
    ) {
        val placementId = card.placementId ?: return
        if (admobPlacementPriority.containsKey(placementId)) {
            val count = admobPlacementPriority[card.placementId]!!
        }
        val key = card.placementId
        val controller: AdmobController
        if (admobAdsMap.containsKey(key)) {
            controller = admobAdsMap[key]!!
        } else {
            controller = AdmobController(card)
            controller.cacheManager = this
            admobAdsMap[key] = controller
        }
        scheduleAuctionCallback(listener)
        getInstance()
        // requestStartTime and loadTimeHolder feed isCacheExpired; on expiry the controller's
        // cache is released before the checks below.
        if (isCacheExpired(controller.requestStartTime, card, controller.loadTimeHolder)) {
            controller.releaseCache()
        }
        if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            if (controller.adQueue.size > 0) {
                val owner = controller.cacheManager
                if (owner != null) {
                    owner.onAdsLoaded(controller.placementId, card.adType)
                    if (runnable != null) {
                        runnable.run()
                        return
                    }
                }
                return
            }
        } else if (controller.adQueue.size > 0) {
            for (cachedAd in controller.adQueue) {
                if (cachedAd.matchesDisplayContext(card.displayContext)) {
                    val owner = controller.cacheManager
                    if (owner != null) {
                        owner.onAdsLoaded(controller.placementId, card.adType)
                    }
                    runnable?.run()
                    return
                }
            }
        }
        val maxRetry = controller.freqCap
        if (maxRetry > 0 && controller.consumedCount >= maxRetry) {
            val owner = controller.cacheManager
            if (owner != null) {
                owner.onAdError(controller.placementId, card.adType)
            }
            runnable?.run()
        } else {
            synchronized(controller) {
                if (controller.loading) {
                    return
                }
                controller.loading = true
            }
            controller.loadAd(card, bidResult, runnable, source)
        }
    }

    /**
     * Same flow for DfpAdController, without any frequency cap. After a successful start, the
     * controller's adListener is posted after timeout ms.
     */
    fun loadDfpAd(
        card: NativeAdCard,
        listener: AdListener2?,
        bidResult: WinningBid?,
        runnable: Runnable?,
        source: String?
    ) {
        val placementId = card.placementId ?: return
        if (dfpPlacementPriority.containsKey(placementId)) {
            val count = dfpPlacementPriority[card.placementId]!!
        }
        val key = card.placementId
        val controller: DfpAdController
        if (dfpAdsMap.containsKey(key)) {
            controller = dfpAdsMap[key]!!
        } else {
            controller = DfpAdController(card)
            controller.manager = this
            dfpAdsMap[key] = controller
        }
        scheduleAuctionCallback(listener)
        getInstance()
        if (isCacheExpired(controller.requestTime, card, controller.timeoutRef)) {
            controller.releaseAll()
        }
        if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            if (controller.pendingAds.size > 0) {
                val owner = controller.manager
                if (owner != null) {
                    owner.onAdsLoaded(controller.placementId, card.adType)
                }
                runnable?.run()
                return
            }
        } else if (controller.pendingAds.size > 0) {
            for (cachedAd in controller.pendingAds) {
                if (cachedAd.matchesDisplayContext(card.displayContext)) {
                    val owner = controller.manager
                    if (owner != null) {
                        owner.onAdsLoaded(controller.placementId, card.adType)
                    }
                    runnable?.run()
                    return
                }
            }
        }
        synchronized(controller) {
            if (controller.loading) {
                return
            }
            controller.loading = true
        }
        controller.loadAdView(card, bidResult, runnable, source)
        val timeoutMs = controller.timeout
        if (timeoutMs > 0) {
            TaskScheduler.postDelayed(timeoutMs.toLong(), controller.adListener)
        }
    }

    /**
     * Requests an APS bid only for display types 3 and 5; any other type does nothing. Type 3 uses
     * a 320x50 size with a fixed slot literal, and type 5 uses 300x250 with the card's configId.
     * The result arrives in DtbBidAdCallback with the waterfall key, floor, request time and a new
     * AdManagerAdView for the placement.
     */
    fun loadApsAd(
        context: Context?,
        card: NativeAdCard,
        waterfallKey: String?,
        floor: Float,
        newUpdateApsPrice: Boolean
    ) {
        val displayType = card.displayType
        if (displayType == 3 || displayType == 5) {
            AdEventLogger.logAdRequestDetailed(card, null, false, null)
            val request = DTBAdRequest()
            pendingTokens.add(request)
            val requestDisplayType = card.displayType
            val size = if (requestDisplayType == 3) DTBAdSize(320, 50, "APS_BANNER_SLOT_UUID")
            else DTBAdSize(300, 250, card.configId)
            val pubSettings = JSONObject()
            // The privacy value is picked from the hasCcpa and gadRdp flags; it is passed to the
            // SDK through the pub settings as written.
            JsonUtils.putString(
                pubSettings,
                "aps_privacy",
                if (ParticleApplication.instance.hasCcpa) (if (AppState.gadRdp) "1YY" else "1YN") else "1--"
            )
            size.setPubSettings(pubSettings)
            // The view needs a context, so a null context throws here.
            val view = AdManagerAdView(context!!)
            view.adUnitId = card.placementId
            request.setSizes(size)
            val requestTime = System.currentTimeMillis()
            request.loadAd(
                DtbBidAdCallback(
                    this, card, waterfallKey, requestTime, size,
                    newUpdateApsPrice, floor, requestDisplayType, view
                )
            )
        }
    }

    /**
     * When the new-expiry flag is on, ads past expireTimeMs are destroyed, removed and logged
     * first. The remaining head, or with context matching the first matching ad, is then returned
     * without removal. For example, an ad that expired 5000 ms ago is purged and logged with 5000.
     */
    fun pollValidCachedAd(baseCard: NativeAdCard?, placementId: String): CachedAd? {
        if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            val queue = cachedBiddingAds[placementId]
            return if (queue != null && queue.size > 0) {
                if (AdAvailability.isNewAdsExpire()) {
                    for (cached in queue) {
                        if (System.currentTimeMillis() > cached.expireTimeMs) {
                            destroyAd(cached)
                            queue.remove(cached)
                            AdEventLogger.logCacheExpired(
                                System.currentTimeMillis() - cached.expireTimeMs,
                                cached.card
                            )
                        }
                    }
                }
                queue.peek()
            } else {
                null
            }
        } else {
            val queue = cachedBiddingAds[placementId]
            if (queue != null && queue.size > 0) {
                if (AdAvailability.isNewAdsExpire()) {
                    for (cached in queue) {
                        if (System.currentTimeMillis() > cached.expireTimeMs) {
                            destroyAd(cached)
                            queue.remove(cached)
                            AdEventLogger.logCacheExpired((System.currentTimeMillis() - cached.expireTimeMs).toLong(), cached.card)
                        }
                    }
                }
            }
            return pollBiddingAd(placementId, baseCard, false)
        }
    }

    /**
     * Returns the ad already shown for the filled card's impression, or takes one from that card's
     * cache queue and records it there. A null filledAdCard returns null. Unless the card is a
     * new-bidding prefetch or the slot is "inside", taking an ad logs the winner and starts the
     * next auction: on a worker for "in-feed", directly otherwise.
     */
    fun getWinnerAd2(baseCard: AdListCard): CachedAd? {
        val baseAdCard: NativeAdCard = baseCard.filledAdCard ?: return null
        val displayTag = baseAdCard.impression
        val placementId = baseAdCard.cacheKey
        var res = shownBiddingNativeAds[displayTag]
        if (res == null) {
            AdLog.log("getWinnerAd. No ad cached in mShownBiddingNativeAds. Impression: $displayTag")
            if (!AdAvailability.isDisplayContextMatchingEnabled()) {
                val queue = cachedBiddingAds[placementId]
                if (queue != null && !queue.isEmpty()) {
                    res = queue.poll()
                    // The ad is recorded for the impression before the next auction starts, so
                    // that auction cannot hand the same impression another ad.
                    shownBiddingNativeAds[displayTag] = res
                    AdLog.log("getWinnerAd. Add Ad to cache mShownBiddingNativeAds. Impression: $displayTag")
                    if (!baseCard.newBiddingPrefetch && "inside" != baseCard.slotName) {
                        AdLog.logWinner(baseCard)
                        baseCard.adDedupInfo = AdEventParams.fromCachedAd(res, baseCard.filledAdCard)
                        if ("in-feed" == baseCard.slotName) {
                            TaskScheduler.runOnWorker(MultiTaskRunnable(0, this, baseCard))
                        } else {
                            loadAdListCardBiddingNew(
                                ParticleApplication.instance, baseCard, null
                            )
                        }
                    }
                }
            } else {
                res = pollBiddingAd(placementId, baseCard.filledAdCard, true)
                if (res != null) {
                    AdLog.log("getWinnerAd. Add Ad to cache mShownBiddingNativeAds. Impression: $displayTag")
                    shownBiddingNativeAds[displayTag] = res
                    if (!baseCard.newBiddingPrefetch && "inside" != baseCard.slotName) {
                        AdLog.logWinner(baseCard)
                        baseCard.adDedupInfo = AdEventParams.fromCachedAd(res, baseCard.filledAdCard)
                        if ("in-feed" == baseCard.slotName) {
                            TaskScheduler.runOnWorker(AdListRunnable(0, this, baseCard))
                        } else {
                            loadAdListCardBiddingNew(
                                ParticleApplication.instance, baseCard, null
                            )
                        }
                    }
                }
            }
        } else {
            AdLog.log("getWinnerAd. Return Ad from cache mShownBiddingNativeAds. Impression: $displayTag")
        }
        return res
    }

    /**
     * Per network, returns the ad bound to (placement id, cacheKey), or asks the controller for a
     * new one and binds it. A missing controller or unknown type gives null. The facebook branch
     * always returns a CachedAd, with a null ad when the controller has none. The prebid branch
     * requires a context.
     */
    fun getAdForType(
        baseAdCard: NativeAdCard, cacheKey: String?,
        context: Context?
    ): CachedAd? {
        var cachedAd: CachedAd? = null
        val placementId = baseAdCard.placementId
        when (baseAdCard.adType) {
            "facebook" -> {
                val controller: FacebookAdController = facebookAdsMap[placementId] ?: return null
                val nativeAdMap = facebookShownAds
                if (nativeAdMap.containsKey(placementId)) {
                    val shownAdMap = nativeAdMap[placementId]!!
                    if (shownAdMap.containsKey(cacheKey)) {
                        // The facebook map stores the bare NativeAd, so every call wraps it in a
                        // new CachedAd.
                        return CachedAd(shownAdMap[cacheKey], baseAdCard)
                    } else {
                        val fbAd = controller.pollAd()
                        if (fbAd != null) {
                            // Only a non-null ad is bound, so a later call for the same key polls
                            // the controller again.
                            shownAdMap[cacheKey] = fbAd
                            nativeAdMap[placementId] = shownAdMap
                        }
                        return CachedAd(fbAd, baseAdCard)
                    }
                } else {
                    val fbAd = controller.pollAd()
                    return if (fbAd != null) {
                        val map = HashMap<String?, NativeAd>()
                        map[cacheKey] = fbAd
                        nativeAdMap[placementId] = map
                        CachedAd(fbAd, baseAdCard)
                    } else {
                        CachedAd(fbAd, baseAdCard)
                    }
                }
            }

            "admob" -> {
                val controller = admobAdsMap[placementId] ?: return null
                val adCacheMap = admobCachedAds
                if (adCacheMap.containsKey(placementId)) {
                    val adMap = adCacheMap[placementId]!!
                    if (adMap.containsKey(cacheKey)) {
                        return adMap[cacheKey]
                    } else {
                        cachedAd = controller.create(baseAdCard)
                        if (cachedAd != null) {
                            adMap[cacheKey] = cachedAd
                            adCacheMap[placementId] = adMap
                        }
                    }
                } else {
                    cachedAd = controller.create(baseAdCard)
                    if (cachedAd != null) {
                        val map = HashMap<String?, CachedAd>()
                        map[cacheKey] = cachedAd
                        adCacheMap[placementId] = map
                    }
                }
                return cachedAd
            }

            "dfp" -> {
                val controller = dfpAdsMap[placementId] ?: return null
                val adCacheMap = dfpCachedAds
                if (adCacheMap.containsKey(placementId)) {
                    val adMap = adCacheMap[placementId]!!
                    if (adMap.containsKey(cacheKey)) {
                        return adMap[cacheKey]
                    } else {
                        cachedAd = controller.create(baseAdCard)
                        if (cachedAd != null) {
                            adMap[cacheKey] = cachedAd
                            adCacheMap[placementId] = adMap
                        }
                    }
                } else {
                    cachedAd = controller.create(baseAdCard)
                    if (cachedAd != null) {
                        val map = HashMap<String?, CachedAd>()
                        map[cacheKey] = cachedAd
                        adCacheMap[placementId] = map
                    }
                }
                return cachedAd
            }

            "aps" -> {
                val apsSlot = apsAdsMap[placementId] ?: return null
                val adCacheMap = apsCachedAds
                if (adCacheMap.containsKey(placementId)) {
                    val adMap = adCacheMap[placementId]!!
                    if (adMap.containsKey(cacheKey)) {
                        return adMap[cacheKey]
                    } else {
                        cachedAd = apsSlot.create(baseAdCard)
                        if (cachedAd != null) {
                            adMap[cacheKey] = cachedAd
                            adCacheMap[placementId] = adMap
                        }
                    }
                } else {
                    cachedAd = apsSlot.create(baseAdCard)
                    if (cachedAd != null) {
                        val map = HashMap<String?, CachedAd>()
                        map[cacheKey] = cachedAd
                        adCacheMap[placementId] = map
                    }
                }
                return cachedAd
            }

            "nb" -> {
                val loader = nbAdsMap[placementId] ?: return null
                val adCacheMap = nbCachedAds
                if (adCacheMap.containsKey(placementId)) {
                    val adMap = adCacheMap[placementId]!!
                    if (adMap.containsKey(cacheKey)) {
                        return adMap[cacheKey]
                    } else {
                        cachedAd = loader.create(baseAdCard)
                        if (cachedAd != null) {
                            adMap[cacheKey] = cachedAd
                            adCacheMap[placementId] = adMap
                        }
                    }
                } else {
                    cachedAd = loader.create(baseAdCard)
                    if (cachedAd != null) {
                        val map = HashMap<String?, CachedAd>()
                        map[cacheKey] = cachedAd
                        adCacheMap[placementId] = map
                    }
                }
                return cachedAd
            }

            "prebid" -> {
                val controller = prebidAdsMap[placementId] ?: return null
                val adCacheMap = prebidCachedAds
                if (adCacheMap.containsKey(placementId)) {
                    val adMap = adCacheMap[placementId]!!
                    if (adMap.containsKey(cacheKey)) {
                        cachedAd = adMap[cacheKey]
                    } else {
                        cachedAd = controller.getAd(baseAdCard, context!!)
                        if (cachedAd != null) {
                            adMap[cacheKey] = cachedAd
                            adCacheMap[placementId] = adMap
                        }
                    }
                } else {
                    cachedAd = controller.getAd(baseAdCard, context!!)
                    if (cachedAd != null) {
                        val map = HashMap<String?, CachedAd>()
                        map[cacheKey] = cachedAd
                        adCacheMap[placementId] = map
                    }
                }
                return cachedAd
            }
        }
        return cachedAd
    }

    /**
     * Unknown ad types get a new empty map, so callers find nothing and their later writes are
     * lost.
     */
    fun getAdCacheMap(
        baseAdCard: NativeAdCard
    ): HashMap<String, out HashMap<String?, *>> {
        when (baseAdCard.adType) {
            "prebid" -> return prebidCachedAds
            "nb" -> return nbCachedAds
            "aps" -> return apsCachedAds
            "dfp" -> return dfpCachedAds
            "admob" -> return admobCachedAds
            "facebook" -> return facebookShownAds
        }
        return HashMap<String, HashMap<String?, Any?>>()
    }

    /**
     * Each listener override posts a runnable carrying this manager and the arguments, and never
     * acts on the calling thread.
     */
    override fun onOpened(placementId: String) {
        TaskScheduler.post(AdCallbackRunnable(0, this, placementId))
    }

    override fun onClicked(placementId: String?) {
        TaskScheduler.post(ActionRunnable2(0, this, placementId))
    }

    override fun onDismissed(placementId: String?, o: Any?) {
        TaskScheduler.post(CallbackRunnable3(this, placementId, o, 0))
    }

    /**
     * The path depends on the prebid wait-for-all flag. With the flag off, AdPriceUpdateRunnable
     * is posted; with it on, AdPriceNotifyRunnable runs in the background.
     */
    override fun updatePrice(cardImpression: String?, price: Double) {
        if (!AdAvailability.isPrebidWaitForAll()) {
            TaskScheduler.post(AdPriceUpdateRunnable(this, cardImpression, price))
        } else {
            TaskScheduler.runInBackground(AdPriceNotifyRunnable(this, cardImpression, price))
        }
    }

    override fun onAdError(placementId: String?, postBidType: String?) {
        TaskScheduler.post(NotifyRunnable(this, placementId, postBidType, 0))
    }

    /**
     * Fetches the Facebook bidder token off the main thread and then, in onPostExecute, stores it
     * and replays every parked request. The token is also handed to PrebidTokenHolder.
     */
    inner class BiddingTokenTask : AsyncTask<Any?, Any?, Any?>() {
        public override fun doInBackground(vararg objects: Any?): Any? {
            val token =
                BidderTokenProvider.getBidderToken(ParticleApplication.instance)
            val result = BiddingToken()
            result.token = token
            return result
        }

        public override fun onPostExecute(obj: Any?) {
            val result = obj as BiddingToken
            val manager = this@AdManager
            val token = result.token
            // The replay runs while holding tokenLock. The loads it calls take the same reentrant
            // lock, now see a token and proceed instead of parking again.
            synchronized(manager.tokenLock) {
                manager.bidderToken = token
                // propagate to prebid sdk
                PrebidTokenHolder.token = token
                // replay the requests that waited for the token
                val replayed = ArrayList(manager.pendingLoads)
                for (req in replayed) {
                    if (!req.isPrebid) {
                        val key = req.adCard!!.slotName
                        // && binds tighter than ||, so immersive-video goes to loadAdListCard only
                        // for multi-format cards. The two article slots always go there, as a
                        // fresh load that is not cache-only.
                        if ("article-top" == key || "article-interstitial" == key || "immersive-video" == key && req.adCard!!.isImmersiveMultiFormat) {
                            manager.loadAdListCard(req.context, req.adCard, req.listener, false)
                        } else {
                            manager.loadAdListCardByBidding(
                                req.context,
                                req.adCard,
                                req.listener
                            )
                        }
                        AdLog.log("Reload Ad slot after FB bidding token is ready: $key")
                        continue
                    }
                    manager.loadPrebidAd(req.prebidCard!!, req.listener, req.context)
                }
                manager.pendingLoads.removeAll(replayed)
            }
        }

        /**
         * Carries the token from doInBackground to onPostExecute; the token may be null.
         */
        inner class BiddingToken {
            @JvmField
            var token: String? = null
        }
    }

    /**
     * Parks the request until the bidder token exists. Expired bids are then cleared, and cached
     * bids are reported unless the card always requests. Otherwise a single prefetch starts,
     * guarded by the controller's syncing flag. The context must be non-null by the time
     * prefetchAd runs.
     */
    fun loadPrebidAd(
        prebidCard: NativeAdCard, listener: AdListener2?,
        context: Context?
    ) {
        synchronized(tokenLock) {
            // wait for the FB bidding token
            if (bidderToken == null) {
                val request = PendingAdRequest()
                request.prebidCard = prebidCard
                request.context = context
                request.listener = listener
                request.isPrebid = true
                pendingLoads.add(request)
                return
            }
        }
        val placementId = prebidCard.placementId ?: return
        val loader: PrebidController
        // To avoid parallel execution for the same placement.
        if (prebidAdsMap.containsKey(placementId)) {
            loader = prebidAdsMap[prebidCard.placementId]!!
        } else {
            loader = PrebidController(prebidCard)
            loader.listener = this
            prebidAdsMap[prebidCard.placementId] = loader
        }
        scheduleAuctionCallback(listener)
        getInstance()
        if (isCacheExpired(loader.lastLoadTime, prebidCard, loader.cacheExpiry)) {
            loader.clearCache()
        }

        if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            // alwaysRequest skips the cache answer so a new bid is fetched even while one is
            // cached.
            if (loader.cachedBids.size > 0 && !prebidCard.alwaysRequest) {
                val owner = loader.listener
                if (owner != null) {
                    owner.updatePrice(
                        loader.placementId,
                        loader.cachedBids.peek().price.toDouble()
                    )
                    owner.onAdsLoaded(loader.placementId, "prebid")
                }
                return
            }
        } else if (loader.cachedBids.size > 0 && !prebidCard.alwaysRequest) {
            for (a in loader.cachedBids) {
                if (a.matchesDisplayContext(prebidCard.displayContext)) {
                    val owner = loader.listener
                    if (owner != null) {
                        owner.updatePrice(loader.placementId, a.price.toDouble())
                        owner.onAdsLoaded(loader.placementId, "prebid")
                    }
                    return
                }
            }
        }

        // The syncing flag is tested and set under the controller's lock, so a parallel call for
        // the same placement logs and returns.
        synchronized(loader) {
            if (loader.syncing) {
                AdLog.log(
                    "Article-inside PrebidController. Another Ad load is in progress."
                            + " placement: " + loader.placementId + ". position: " + prebidCard.adListCard.position
                )
                return
            }
            AdLog.log("Article-inside PrebidController. Set mSyncing to TRUE. position: " + prebidCard.adListCard.position)
            loader.syncing = true
        }
        loader.prefetchAd(prebidCard, context!!)
    }

    /**
     * Returns quietly for an empty list or a destroyed listener. Bidding lists start a new-style
     * auction, on a worker for "in-feed"; other lists load per network without an auction.
     */
    fun loadAdListCardByBidding(
        context: Context?, baseCard: AdListCard?,
        listener: AdListener2?
    ) {
        if (baseCard == null || baseCard.ads == null || baseCard.ads.size == 0) {
            return
        }
        if (listener != null && listener.isDestroyed) {
            return
        }
        if (baseCard.bidding) {
            if ("in-feed" == baseCard.slotName) {
                TaskScheduler.runOnWorker(ViewClickRunnable(this, context, baseCard, listener, 0))
            } else {
                loadAdListCardBiddingNew(context, baseCard, listener)
            }
        } else {
            loadAdsWithoutBidding(context, baseCard, listener)
        }
    }

    /**
     * Returns whether any card had a cached ad, which only a cache-only call computes; fresh loads
     * return false. The waterfall key is the slot name for immersive multi-format lists and the
     * list name otherwise, or "" when null. Non-bidding lists fall through to
     * loadAdsWithoutBidding.
     */
    fun loadAdListCard(
        context: Context?,
        baseCard: AdListCard?,
        listener: AdListener2?,
        fromCacheOnly: Boolean
    ): Boolean {
        var hasCached = false
        if (baseCard != null) {
            val ads = baseCard.ads
            if (ads != null && ads.size != 0) {
                if (listener != null && listener.isDestroyed) {
                    return false
                }
                if (baseCard.bidding) {
                    val name = baseCard.name
                    val waterfallKey = (if (baseCard.isImmersiveMultiFormat) baseCard.slotName else name) ?: ""
                    if (fromCacheOnly) {
                        for (card in baseCard.ads) {
                            // Once a cached ad is found, the remaining cards are passed over
                            // without checks.
                            if (!hasCached) {
                                val cacheKey = card.cacheKey
                                if (!AdAvailability.isDisplayContextMatchingEnabled()) {
                                    val queue = cachedBiddingAds[cacheKey]
                                    if (queue == null || queue.size <= 0) {
                                        continue
                                    }
                                } else if (pollBiddingAd(cacheKey, card, false) == null) {
                                    continue
                                }
                                hasCached = true
                            }
                        }
                        scheduleAuctionCallback(listener)
                        // Each card gets an InitRunnable with its valid cached ad, or null, run in
                        // the background.
                        for (card in baseCard.ads) {
                            val cachedAd = pollValidCachedAd(card, card.cacheKey)
                            TaskScheduler.runInBackground(InitRunnable(this, cachedAd, card, 0))
                        }
                        AdLog.logAppOpen("Google App Open Ads: has cached ads(including expired ones): $hasCached")
                    } else {
                        if (!AdAvailability.isNewAdsExpire() && localTimeMap[waterfallKey] != null) {
                            val localTime: Long = localTimeMap[waterfallKey]!!
                            // With the new expiry flag off, a waterfall older than 1800000 ms (30
                            // minutes) is dropped, so the check below starts a new auction.
                            if (System.currentTimeMillis() - localTime > 1800000L) {
                                clearWaterfall(waterfallKey)
                            }
                        }
                        // An existing waterfall is reused unless the prefetch flag is on and the
                        // list is a Google app open ad. On reuse, each card gets a SwitchRunnable
                        // with its cached ad.
                        if (waterfallMap[waterfallKey] != null &&
                            (!FeatureFlags.isEnabled("android.new_ads_prefetch", "true") || !baseCard.isGoogleAppOpenAd)
                        ) {
                            AdLog.verbose("loadAdListCardBidding: skip an new auction because waterfall already exists: $waterfallKey")
                            scheduleAuctionCallback(listener)
                            for (card in baseCard.ads) {
                                val cachedAd = pollValidCachedAd(card, card.cacheKey)
                                TaskScheduler.runInBackground(SwitchRunnable(this, cachedAd, card, 0))
                            }
                        } else {
                            synchronized(tokenLock) {
                                // wait for the FB bidding token
                                if (bidderToken == null && baseCard.bidding) {
                                    val request = PendingAdRequest()
                                    request.adCard = baseCard
                                    request.context = context
                                    request.listener = listener
                                    pendingLoads.add(request)
                                    return hasCached
                                }
                            }
                            // The waterfall and its start time are stored before any request
                            // starts, so callbacks from the loads can find the waterfall.
                            val waterfall = AdWaterfall()
                            waterfallMap[waterfallKey] = waterfall
                            localTimeMap[waterfallKey] = System.currentTimeMillis()
                            scheduleAuctionCallback(listener)
                            var hasCachedFacebook = false
                            var fbCard: NativeAdCard? = null
                            var bidder: Bidder? = null
                            for (adCard in baseCard.ads) {
                                // Cards limited to local ads are skipped here unless isNovaAdUnit
                                // is set.
                                if (adCard.fromLocalOnly && !adCard.isNovaAdUnit) {
                                    continue
                                }
                                adCard.mesContext.requestTime = System.currentTimeMillis()
                                val cachedAd = pollValidCachedAd(adCard, adCard.cacheKey)
                                // A cached ad enters the waterfall as a finished entry priced from
                                // the cache, for example 0.9 dollars as 90.0. No request is made
                                // for that card.
                                if (cachedAd != null && !adCard.isAggressiveBidding) {
                                    val entry = AdResult(
                                        null, (cachedAd.price * 100.0f).toDouble(), adCard.adType,
                                        adCard.placementId, adCard.adType, adCard.cacheKey, adCard
                                    )
                                    entry.isLoading = false
                                    waterfall.insert(entry)
                                    TaskScheduler.runInBackground(CallbackRunnable(0, this, adCard))
                                    if (adCard.adType == "facebook") {
                                        hasCachedFacebook = true
                                    }
                                    continue
                                }
                                if (adCard.adType == "facebook") {
                                    if (baseCard.bidding) {
                                        // The list's dtype picks the bid format: 0 interstitial, 1
                                        // or 2 native, 3 a 320x50 banner. Other values give null.
                                        val format = when (baseCard.dtype) {
                                            0 -> FacebookAdBidFormat.INTERSTITIAL
                                            1, 2 -> FacebookAdBidFormat.NATIVE
                                            3 -> FacebookAdBidFormat.BANNER_320_50
                                            else -> null
                                        }
                                        val builder = FacebookBidder.Builder(
                                            ParticleApplication.instance.getString(R.string.facebook_app_id),
                                            adCard.placementId, format, bidderToken
                                        )
                                        // Only the last facebook card in the list keeps its
                                        // bidder; it goes to the auction rather than into the
                                        // waterfall.
                                        bidder = builder.build()
                                        fbCard = adCard
                                        continue
                                    }
                                    FacebookAdLoader.loadBiddedAd(context!!, adCard, null, waterfallKey, null)
                                    waterfall.insert(
                                        AdResult(
                                            null, (adCard.price * 100.0f).toDouble(), adCard.adType,
                                            adCard.placementId, adCard.adType, adCard.cacheKey, adCard
                                        )
                                    )
                                } else {
                                    if (adCard.adType != "admob" && adCard.adType != "dfp") {
                                        if (adCard.adType == "nb") {
                                            var cachedNbAd: CachedAd? = null
                                            if (adCard.isAggressiveBidding) {
                                                cachedNbAd = takeCachedAd(adCard, adCard.cacheKey)
                                            }
                                            AdRequestDispatcher.requestAd(
                                                adCard,
                                                waterfallKey,
                                                null,
                                                if (cachedNbAd != null) cachedNbAd.ad else null
                                            )
                                        } else if (adCard.adType == "aps") {
                                            loadApsAd(context, adCard, waterfallKey, adCard.floor, baseCard.newUpdateApsPrice)
                                        } else if (adCard.adType == "prebid") {
                                            PrebidAdLoader.load(adCard, waterfallKey)
                                        }
                                    } else {
                                        AdLoadHelper.loadAd3(adCard, waterfallKey, baseCard.contentUrl, null, null)
                                    }
                                    waterfall.insert(
                                        AdResult(
                                            null, (adCard.price * 100.0f).toDouble(), adCard.adType,
                                            adCard.placementId, adCard.adType, adCard.cacheKey, adCard
                                        )
                                    )
                                }
                            }
                            // locked means at least one FB entry exists
                            waterfall.locked = hasCachedFacebook || bidder != null
                            startAuction(context, waterfall, bidder, fbCard, waterfallKey, if (fbCard != null) fbCard.floor else 0.0f)
                            // Banner lists (dtype 3) post DispatchRunnable2 after timeout seconds
                            // converted to ms, for example 3 becomes 3000; a timeout of 0 posts
                            // nothing.
                            if (baseCard.dtype == 3) {
                                val timeoutMs = baseCard.timeout * 1000
                                if (timeoutMs > 0) {
                                    TaskScheduler.postDelayed(timeoutMs.toLong(), DispatchRunnable2(this, 0))
                                }
                            }
                        }
                    }
                    return hasCached
                }
                loadAdsWithoutBidding(context, baseCard, listener)
            }
        }
        return false
    }

    /**
     * Starts an auction keyed by the list's auction cache key unless one is already running.
     * Cached ads become finished entries, and every facebook card becomes the FB bidder. nb, aps
     * and prebid cards start their load and then enter the waterfall; admob and dfp cards enter
     * first and then load. Requests made before the bidder token exists are parked.
     */
    fun loadAdListCardBiddingNew(
        context: Context?,
        baseCard: AdListCard?,
        listener: AdListener2?
    ) {
        if (baseCard == null) {
            return
        }
        val auctionCacheKey = baseCard.getAuctionCacheKey()
        if (!AdAvailability.isNewAdsExpire() && localTimeMap[auctionCacheKey] != null) {
            val localTime: Long = localTimeMap[auctionCacheKey]!!
            if (System.currentTimeMillis() - localTime > 1800000L) {
                clearWaterfall(auctionCacheKey)
            }
        }
        // an auction for this key is already running
        if (auctionMap[auctionCacheKey] != null) {
            scheduleAuctionCallback(listener)
            return
        }
        synchronized(tokenLock) {
            // wait for the FB bidding token
            if (bidderToken == null) {
                val request = PendingAdRequest()
                request.adCard = baseCard
                request.context = context
                request.listener = listener
                pendingLoads.add(request)
                return
            }
        }
        val waterfall = AdWaterfall()
        waterfallMap[auctionCacheKey] = waterfall
        localTimeMap[auctionCacheKey] = System.currentTimeMillis()
        scheduleAuctionCallback(listener)
        var hasCachedFacebook = false
        var bidder: Bidder? = null
        var fbCard: NativeAdCard? = null
        for (adCard in baseCard.ads) {
            adCard.mesContext.requestTime = System.currentTimeMillis()
            val cachedAd = pollValidCachedAd(adCard, adCard.cacheKey)
            if (cachedAd != null && !adCard.isAggressiveBidding) {
                val entry = AdResult(
                    null, (cachedAd.price * 100.0f).toDouble(), adCard.adType,
                    adCard.placementId, adCard.adType, adCard.cacheKey, adCard
                )
                entry.isLoading = false
                waterfall.insert(entry)
                // Each cached card gets a StateRunnable in the background and no new request.
                TaskScheduler.runInBackground(StateRunnable(0, this, adCard))
                if (adCard.adType == "facebook") {
                    hasCachedFacebook = true
                }
                continue
            }
            if (adCard.adType == "facebook") {
                val format = when (baseCard.dtype) {
                    0 -> FacebookAdBidFormat.INTERSTITIAL
                    1, 2 -> FacebookAdBidFormat.NATIVE
                    3 -> FacebookAdBidFormat.BANNER_320_50
                    else -> null
                }
                val builder = FacebookBidder.Builder(
                    ParticleApplication.instance.getString(R.string.facebook_app_id),
                    adCard.placementId, format, bidderToken
                )
                bidder = builder.build()
                fbCard = adCard
                continue
            }
            if (adCard.adType != "admob" && adCard.adType != "dfp") {
                if (adCard.adType == "nb") {
                    var cachedNbAd: CachedAd? = null
                    if (adCard.isAggressiveBidding) {
                        cachedNbAd = takeCachedAd(adCard, adCard.cacheKey)
                    }
                    AdRequestDispatcher.requestAd(
                        adCard,
                        auctionCacheKey,
                        null,
                        if (cachedNbAd != null) cachedNbAd.ad else null
                    )
                    waterfall.insert(
                        AdResult(
                            null, (adCard.price * 100.0f).toDouble(), adCard.adType,
                            adCard.placementId, adCard.adType, adCard.cacheKey, adCard
                        )
                    )
                    continue
                }
                if (adCard.adType == "aps") {
                    loadApsAd(context, adCard, auctionCacheKey, adCard.floor, baseCard.newUpdateApsPrice)
                    waterfall.insert(
                        AdResult(
                            null, (adCard.price * 100.0f).toDouble(), adCard.adType,
                            adCard.placementId, adCard.adType, adCard.cacheKey, adCard
                        )
                    )
                    continue
                }
                if (adCard.adType == "prebid") {
                    PrebidAdLoader.load(adCard, auctionCacheKey)
                    waterfall.insert(
                        AdResult(
                            null, (adCard.price * 100.0f).toDouble(), adCard.adType,
                            adCard.placementId, adCard.adType, adCard.cacheKey, adCard
                        )
                    )
                }
                continue
            }
            // The entry is in the waterfall before loadAd3 starts, so a cacheAd call for it finds
            // the entry and clears its loading flag.
            waterfall.insert(
                AdResult(
                    null, (adCard.price * 100.0f).toDouble(), adCard.adType,
                    adCard.placementId, adCard.adType, adCard.cacheKey, adCard
                )
            )
            AdLoadHelper.loadAd3(adCard, auctionCacheKey, null, null, null)
        }
        waterfall.locked = hasCachedFacebook || bidder != null
        startAuction(context, waterfall, bidder, fbCard, auctionCacheKey, if (fbCard != null) fbCard.floor else 0.0f)
    }

    /**
     * Registers the Auction under the key, built with the given bidder even when it is null.
     * Without a bidder the waterfall is marked sorted at once, so winner checks need not wait 2000
     * ms. With one, an AuctionTimeoutTask fires after 2000 ms and the auction reports to
     * AuctionCompletionListener. Both then need a non-null card and context.
     */
    fun startAuction(
        context: Context?,
        waterfall: AdWaterfall,
        bidder: Bidder?,
        card: NativeAdCard?,
        auctionKey: String,
        priceFloor: Float
    ) {
        val auction = Auction.Builder().addBidder(bidder).build()
        auctionMap[auctionKey] = auction
        if (bidder == null) {
            waterfall.sorted = true
        } else {
            TaskScheduler.postDelayed(2000L, AuctionTimeoutTask(this, auctionKey, priceFloor, card!!))
            auction.startAuction(waterfall, AuctionCompletionListener(this, auctionKey, priceFloor, waterfall, context!!, card))
        }
    }

    /**
     * Sets the matching entries' price, for example 2.5 dollars to 250.0, and re-inserts every
     * entry into a new waterfall that keeps the sorted and locked flags. Callers still holding the
     * old instance do not see the change.
     */
    fun updateWaterfallPrice(waterfallKey: String, placementId: String?, price: Float) {
        val waterfall = waterfallMap[waterfallKey]
        if (waterfall != null) {
            val updated = AdWaterfall()
            if (waterfall.sorted) {
                updated.sorted = true
            }
            updated.locked = waterfall.locked
            for (entry in waterfall.entries()) {
                val result = entry as AdResult
                if (result.placementId == placementId) {
                    result.cpmCents = 100.0 * price
                    result.priceUpdated = true
                }
                updated.insert(result)
            }
            waterfallMap[waterfallKey] = updated
        }
    }

    /**
     * Handles only the first facebook entry: every ad in its queue is destroyed, the queue key is
     * removed even when no queue exists, and the loop stops.
     */
    fun removeFacebookInHouseAds(waterfall: AdWaterfall) {
        for (entry in waterfall.entries()) {
            val result = entry as AdResult
            if ("facebook" != result.network) {
                continue
            }
            val adQueues = cachedBiddingAds
            val placementKey = result.placementId
            if (adQueues.containsKey(placementKey)) {
                val queue = adQueues[placementKey]!!
                for (cached in queue) {
                    AdLog.log("fb in-house bidding ad is removed: $placementKey")
                    destroyAd(cached)
                }
            }
            adQueues.remove(placementKey)
            break
        }
    }

    /**
     * Shows the full-screen ad and logs its impression. An MSP ad is shown when both it and a
     * current activity exist. Otherwise result.ad is shown by its type. Impression events and the
     * last show time follow, and the waterfall is cleared at the end.
     */
    fun showInterstitial(
        result: AdResult?,
        impression: String?,
        waterfallKey: String?,
        ecpm: Double,
        currentTime: Long,
        lastShowTime: Long,
        timeElapsed: Long,
        card: AdListCard,
        adCard: NativeAdCard?,
        source: String?,
        ad: InterstitialAd?
    ) {
        var feedbackCard = adCard
        val activityTracker = AppSessionTracker.InstanceHolder.instance
        val activity = activityTracker.currentActivity
        if (result != null) {
            // The shown ad is recorded and the card keeps the winning bid and response info for
            // the revenue log below.
            AdUtils.recordShownAd(result.ad, card)
            card.shownWinningBid = result.winningBid
            card.shownResponseInfo = result.responseInfo
        }
        val aspectRatio: Float
        if (ad != null && activity != null) {
            // MSP SDK
            if (adCard == null) {
                // Without an ad card, feedback goes to the list's filled card, and no listener is
                // set when that is null too.
                feedbackCard = card.filledAdCard
            }
            if (feedbackCard != null) {
                ad.setOnAdFeedbackListener(AdFeedbackClickListener(ad, feedbackCard))
            }
            ad.show(activity)
            aspectRatio = -1.0f
        } else if (result != null) {
            val shownAd = result.ad
            val isFacebook = shownAd is com.facebook.ads.InterstitialAd
            val showTracker = AdViewTracker
            if (isFacebook) {
                (shownAd as com.facebook.ads.InterstitialAd).show()
                showTracker.sampleInterstitial(adCard, "facebook")
                NativeAdReporter.reportNetworkImpression("facebook", adCard, result)
                aspectRatio = -1.0f
            } else {
                val isGoogle = shownAd is com.google.android.gms.ads.interstitial.InterstitialAd
                // Google interstitial and app open ads need a current activity. Without one this
                // branch is taken, and since every case here also needs an activity, nothing is
                // shown.
                if (!isGoogle && shownAd !is AppOpenAd || activity == null) {
                    // A Google native ad is shown full screen only in RootActivity or
                    // NewsDetailActivity, which are cast to AppOpenAdActivity. Its media aspect
                    // ratio is kept for the log.
                    if (shownAd is com.google.android.gms.ads.nativead.NativeAd &&
                        (activity is RootActivity || activity is NewsDetailActivity)
                    ) {
                        (activity as AppOpenAdActivity).showNativeFullscreenAd(shownAd, adCard)
                        val mediaContent = (result.ad as com.google.android.gms.ads.nativead.NativeAd).mediaContent
                        if (mediaContent != null) {
                            aspectRatio = mediaContent.aspectRatio
                        } else {
                            aspectRatio = -1.0f
                        }
                        val view = activity!!.findViewById<View>(2131363827)
                        showTracker.sampleShown(view, adCard, "interstitial")
                        NativeAdReporter.reportImpressionWithView(view, adCard, result)
                    } else {
                        if (shownAd is com.almevia.android.ads.appopen.AppOpenAd && activity != null) {
                            shownAd.show(activity)
                            showTracker.sampleInterstitial(adCard, "nova")
                            NativeAdReporter.reportNetworkImpression("nova", adCard, result)
                        } else if (shownAd is com.almevia.android.ads.interstitial.InterstitialAd && activity != null) {
                            val novaAd: com.almevia.android.ads.interstitial.InterstitialAd = shownAd
                            // A vertical media layout enables the popup call to action before the
                            // ad is shown.
                            if (novaAd is BaseAdImpl && "vertical" == novaAd.adSession.ad.creative.mediaLayoutType) {
                                AdFeatures.setPopupCtaEnabled(novaAd, true)
                            }
                            if (adCard != null) {
                                AdFeatures.setOnAdFeedbackListener(novaAd, AdFeedbackClickListener(novaAd, adCard))
                            }
                            (result.ad as com.almevia.android.ads.interstitial.InterstitialAd).show(activity)
                            showTracker.sampleInterstitial(adCard, "nova")
                            NativeAdReporter.reportNetworkImpression("nova", adCard, result)
                        }
                        aspectRatio = -1.0f
                    }
                } else {
                    if (isGoogle) {
                        (shownAd as com.google.android.gms.ads.interstitial.InterstitialAd).show(activity)
                        showTracker.sampleInterstitial(adCard, "google")
                        NativeAdReporter.reportNetworkImpression("google", adCard, result)
                    } else {
                        (shownAd as AppOpenAd).show(activity)
                        showTracker.sampleInterstitial(adCard, "google")
                        NativeAdReporter.reportNetworkImpression("google", adCard, result)
                    }
                    aspectRatio = -1.0f
                }
            }
        } else {
            aspectRatio = -1.0f
        }
        if (result != null) {
            AdLog.onInterstitialShown()
        }
        val params = HashMap<String, String?>()
        params["currentTime"] = currentTime.toString()
        params["lastShowTime"] = lastShowTime.toString()
        params["timeElapsed"] = timeElapsed.toString()
        params["interval"] = card.interval.toString()
        params["currentActivity"] = if (activity != null) activity.javaClass.simpleName else ""
        params["latency"] = (System.currentTimeMillis() - card.adCardVisibleStartMs).toString()
        params["push_source"] = PushUtil.getPushSource(activity)
        params["from_deeplink"] = AdUtils.isFromDeeplink(activity).toString()
        params["from_push"] = PushUtil.isFromPush(activity).toString()
        params["source"] = source
        // -1 marks an unknown ratio, so the parameter is added only for a shown native ad with
        // media content.
        if (aspectRatio != -1.0f) {
            params["media_aspect_ratio"] = aspectRatio.toString()
        }
        // MSP ads log revenue from the filled card's placement, price and ecpm together with the
        // card's stored bid and response info.
        if (ad != null) {
            val filledAdCard = card.filledAdCard
            if (filledAdCard != null) {
                AdEventLogger.logRevenueImpression(
                    filledAdCard.placementId, 0, "interstitial", card.adViewType, filledAdCard.price.toDouble(),
                    filledAdCard.ecpm.toDouble(), impression, null, null, null, null, null, null, null, params, null,
                    card.filledAdLoadedTimeMs, card.shownWinningBid, card.shownResponseInfo, filledAdCard, null, ad
                )
            }
        }
        if (result != null) {
            val placementId = result.placementId
            val network = result.network
            // EventTracker.params is shared static state and is replaced with a new object before
            // the fields are filled.
            EventTracker.params = JSONObject()
            JsonUtils.putString(EventTracker.params, "placement_id", placementId)
            JsonUtils.putString(EventTracker.params, "viewType", "interstitial")
            JsonUtils.putString(EventTracker.params, "docid", null)
            JsonUtils.putString(EventTracker.params, "uid", GlobalDataCache.getInstance().activeAccount.userId.toString())
            JsonUtils.putBoolean(EventTracker.params, "ispushback", "push" == activityTracker.openSource)
            JsonUtils.putString(EventTracker.params, "source", source)
            JsonUtils.putString(EventTracker.params, "sessionID", activityTracker.sessionId)
            JsonUtils.putString(EventTracker.params, "ctype", network)
            JsonUtils.putInt(EventTracker.params, "dtype", 0)
            EventTracker.track("show_full_screen_ads", EventTracker.params, false, false)
            @Suppress("UNCHECKED_CAST")
            EventTracker.reportAdImpression(
                result.placementId, 0, "interstitial", result.network, result.price, ecpm,
                null, null, null, null, params as HashMap<String, String>
            )
            AdEventLogger.logRevenueImpression(
                result.placementId, 0, "interstitial", result.network, result.price, ecpm, impression,
                null, null, null, null, null, null, null, params, null, result.loadTimeMs,
                result.winningBid, result.responseInfo, adCard, null, null
            )
            NativeAdReporter.reportImpression(adCard, result, null)
        }
        // The show time is written on every call, even when nothing was shown.
        // updateNeedLoadInterstitial reads it for the next interval check.
        PreferenceStore.getInstance().putLong(currentTime, "ad_splash_screen_last_show_time")
        clearWaterfall(waterfallKey)
    }

    // Picks the winner among the cached ads of the auction; the auction and its waterfall
    // are removed afterwards.
    fun isWinnerDecided(
        position: Int, baseAdListCard: AdListCard, networkPlacementId: String?,
        nbPlacementId: String?, nbCachedKey: String?
    ): Boolean {
        // Any early false return leaves the waterfall and auction in place for a later retry; only
        // a full walk removes them. The winner's ad is peeked, not taken. getWinnerAd2 later takes
        // it through the filled card's cache key. Later acceptable ads stay cached for other
        // slots.
        AdLog.verbose("isWinnerDecided: start. " + baseAdListCard.slotName + ". position: " + position)
        val waterfallKey = baseAdListCard.getAuctionCacheKey()
        val waterfall = waterfallMap[waterfallKey]
        var hasWinner = false
        val shouldPrefetch: Boolean
        if (waterfall != null) {
            val time = localTimeMap[waterfallKey]
            val nativeLatency = if (time == null) 0L else System.currentTimeMillis() - time
            // For example, an unsorted waterfall 1200 ms old returns false, and one 2100 ms old is
            // walked.
            if (!waterfall.sorted && nativeLatency < 2000) {
                AdLog.verbose("isWinnerDecided: auction is not complete: $waterfallKey. position: $position")
                return false
            }
            val entries = waterfall.entries
            val entryIterator = entries.iterator()
            AdLog.verbose("isWinnerDecided: waterfall size: " + entries.size)
            var prefetch = false
            while (entryIterator.hasNext()) {
                val adResult = entryIterator.next() as AdResult
                // an entry that is still loading blocks the decision unless a winner is already found
                if (adResult.isLoading && (!baseAdListCard.newIsWinnerDecided || !hasWinner)) {
                    AdLog.verbose("isWinnerDecided: entry not finish loading. " + adResult.bidderName)
                    return false
                }
                val res = pollValidCachedAd(adResult.card, adResult.resolvePlacementId())
                if (res != null) {
                    val placementId = adResult.placementId
                    val baseAdCard = AdUtils.getAdCardByPlacementId(
                        placementId, baseAdListCard.ads
                    )
                    if (baseAdCard != null) {
                        if (!AdUtils.isDuplicateAd(
                                baseAdListCard, baseAdCard,
                                res.ad, res.price, position, networkPlacementId, nbPlacementId, nbCachedKey, true
                            ) && !AdUtils.isUserBlockedAd(res.ad, res.bidResult)
                        ) {
                            if (!hasWinner) {
                                // The first acceptable ad fills the card with its dollar price and
                                // network placement id. The waterfall is reported and, when an
                                // auction exists, told the winner. Facebook in-house ads are
                                // dropped when the winner is not Facebook.
                                baseAdCard.price = res.price
                                baseAdCard.networkPlacementId = res.networkPlacementId
                                baseAdListCard.filledAdCard = baseAdCard
                                reportWaterfallAds(baseAdListCard, baseAdCard, waterfall)
                                val auction = auctionMap[waterfallKey]
                                if (auction != null) {
                                    auction.notifyDisplayWinner(adResult)
                                    if ("facebook" != adResult.network) {
                                        removeFacebookInHouseAds(waterfall)
                                    }
                                }
                                prefetch = true
                                hasWinner = true
                                continue
                            }
                        } else {
                            // Duplicate or user-blocked ads are taken from the queue and
                            // destroyed. User blocks are also logged with source "user".
                            destroyAd(takeCachedAd(baseAdCard, adResult.resolvePlacementId()))
                            if (AdUtils.isUserBlockedAd(res.ad, res.bidResult)) {
                                AdEventLogger.logAdBlock(
                                    baseAdCard,
                                    AdUtils.getAdTitle(res.ad),
                                    AdUtils.getAdBody(res.ad),
                                    AdUtils.getAdvertiser(res.ad),
                                    false,
                                    null,
                                    AdUtils.getAdId(res.ad),
                                    AdUtils.getCreativeId(res.ad),
                                    AdUtils.getRequestId(res.ad),
                                    "user",
                                    null,
                                    res.bidResult
                                )
                            }
                        }
                        // Any cached ad found for a known card, winner or not, sets the prefetch
                        // flag.
                        prefetch = true
                    } else {
                        AdLog.verbose("isWinnerDecided: getAdCardByPlacementId returns null. $placementId")
                    }
                } else {
                    AdLog.verbose("isWinnerDecided: No cache ads: " + adResult.resolvePlacementId())
                }
            }
            shouldPrefetch = prefetch
        } else {
            AdLog.verbose("isWinnerDecided: No waterfall: $waterfallKey")
            shouldPrefetch = false
        }
        baseAdListCard.shouldPrefetch = shouldPrefetch
        auctionMap.remove(waterfallKey)
        waterfallMap.remove(waterfallKey)
        AdLog.log("mWaterfallMap is removed after isWinnerDecided: $waterfallKey")
        return hasWinner
    }

    /**
     * Collects the priced entries for the winner log. An entry with a cached ad adds its price and
     * event params. An entry with only a live ad adds params but no price, and NaN-priced entries
     * are skipped. The filled card's price is added when its placement is absent and the price is
     * not NaN.
     */
    fun reportWaterfallAds(
        adCard: AdListCard, filledAdCard: NativeAdCard,
        waterfall: AdWaterfall
    ) {
        val biddingAdInfo = HashMap<String?, Float?>()
        val eventParams = ArrayList<Any>()
        for (entry in waterfall.entries()) {
            val res = entry as AdResult
            // skip entries without a price
            if (java.lang.Float.isNaN(res.cpmDollars)) {
                continue
            }
            val placementId = res.resolvePlacementId()
            val resolvedCachedAd = pollValidCachedAd(res.card, placementId)
            if (resolvedCachedAd != null && resolvedCachedAd.ad != null) {
                biddingAdInfo[res.placementId] = res.cpmDollars
                eventParams.add(buildEventParams(res, resolvedCachedAd.ad))
                continue
            }
            val shownAd = res.ad
            if (shownAd != null) {
                eventParams.add(buildEventParams(res, shownAd))
            }
        }

        // the filled card is added when its placement is not in the waterfall
        if (!biddingAdInfo.containsKey(filledAdCard.placementId) && !java.lang.Float.isNaN(
                filledAdCard.price
            )
        ) {
            biddingAdInfo[filledAdCard.placementId] = filledAdCard.price
        }
        AdEventLogger.logWinnerDecided(
            filledAdCard.placementId, biddingAdInfo, eventParams, adCard,
            filledAdCard, null, null
        )
    }

    /**
     * Builds the same winner log from each card's ad as given by getCachedAd, which may ask the
     * controller to create one. A winning bid not already listed is added with its params placed
     * first.
     */
    fun reportBiddingAds(baseCard: AdListCard, filledAdCard: NativeAdCard, bid: CachedAd) {
        val biddingAdInfo = HashMap<String?, Float?>()
        val eventParams = ArrayList<Any>()
        for (adCard in baseCard.ads) {
            val cachedAd = getCachedAd(adCard, adCard.impression)
            if (cachedAd != null && cachedAd.ad != null &&
                !java.lang.Float.isNaN(cachedAd.price) &&
                !java.lang.Float.isNaN(adCard.price)
            ) {
                biddingAdInfo[adCard.placementId] = cachedAd.price
                eventParams.add(buildCardEventParams(cachedAd.ad, adCard))
            }
        }

        // In case winning bid is not in bidding entries.
        if (!biddingAdInfo.containsKey(filledAdCard.placementId) && !java.lang.Float.isNaN(bid.price) &&
            !java.lang.Float.isNaN(filledAdCard.price)
        ) {
            biddingAdInfo[filledAdCard.placementId] = bid.price
            eventParams.add(0, buildCardEventParams(bid.ad, filledAdCard))
        }
        AdEventLogger.logWinnerDecided(
            filledAdCard.placementId, biddingAdInfo, eventParams, baseCard,
            filledAdCard, bid.uuid, bid.bidResult
        )
    }

    companion object {
        /**
         * Volatile so the double-checked lock in getInstance publishes a fully built manager.
         */
        @Volatile
        @JvmField
        var instance: AdManager? = null

        @JvmStatic
        fun getInstance(): AdManager {
            if (instance == null) {
                synchronized(AdManager::class.java) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * Empty request or ad ids are left out of the map.
         */
        @JvmStatic
        fun buildEventParams(begin: AdResult, NbAd: Any?): HashMap<String, Any?> {
            val beginParams = HashMap<String, Any?>()
            beginParams["platform"] = begin.bidderName
            beginParams["price"] = begin.cpmDollars
            val requestId = AdUtils.getRequestId(NbAd)
            if (!TextUtils.isEmpty(requestId)){
                beginParams["request_id"] = requestId
            }
            val adId = AdUtils.getAdId(NbAd)
            if (!TextUtils.isEmpty(adId)) {
                beginParams["ad_id"] = adId
            }
            return beginParams
        }

        @JvmStatic
        fun buildCardEventParams(ad: Any?, card: NativeAdCard): HashMap<String, Any?> {
            val extras = HashMap<String, Any?>()
            extras["platform"] = card.adType
            extras["price"] =  card.price
            val requestId: String? = AdUtils.getRequestId(ad)
            if (!TextUtils.isEmpty(requestId)) {
                extras["request_id"] = requestId
            }
            val adId: String? = AdUtils.getAdId(ad)
            if (!TextUtils.isEmpty(adId)) {
                extras["ad_id"] = adId
            }
            return extras
        }

        /**
         * Checks in order: ads allowed and a config present, a cached app open ad, its show time
         * reached, the interval since the last show, and the install age. The first two failures
         * and the last two are tracked. start is in seconds with a one-day default. With interval
         * 3600, a last show 4000 s ago and an install two days ago, the result is true.
         */
        @JvmStatic
        fun shouldShowAppOpenAd(): Boolean {
            val card = ParticleApplication.instance.appOpenAdCard
            val no = AdUtils.isAdFree()
            if (no || card == null) {
                if (AdUtils.isAdFree()) {
                    EventTracker.track("app_open_ads_skip_show_ads_ads_free", null)
                } else {
                    EventTracker.track("app_open_ads_skip_show_ads_ads_config_null", null)
                }
                return false
            }
            // The skip event is tracked before false is returned.
            if (ParticleApplication.instance.adState == null) return false.also {
                EventTracker.track("app_open_ads_skip_show_ads_no_cached_ads", null)
            }
            val current = System.currentTimeMillis()
            // A show time still in the future returns false without tracking.
            if (ParticleApplication.instance.adState!!.showTime > current) {
                return false
            }
            val lastShowTime: Long =
                PreferenceStore.getLong(0L, "ad_app_open_last_show_time")
            val timeElapsed = (current - lastShowTime) / 1000
            val frequency = if (card.start > 0) card.start * 1000L else 24 * 60 * 60 * 1000L //1000*3600*24;
            val shouldShow1 = timeElapsed > card.interval
            val shouldShow = current - AppState.installTime > frequency
            if (!shouldShow1) {
                EventTracker.track("app_open_ads_skip_show_ads_cool_down", null)
            }
            if (!shouldShow) {
                EventTracker.track("app_open_ads_skip_show_ads_fresh_install", null)
            }
            return shouldShow1 && shouldShow
        }

        /**
         * Writes the overshoot in ms into ttl[0]: negative while fresh, positive once expired. The
         * window is the card's expireInMS with the new expiry flag, otherwise 30 minutes. A load
         * 20 minutes ago gives -600000, not expired, and a lastLoadTime of 0 is always expired.
         */
        @JvmStatic
        fun isCacheExpired(
            lastLoadTime: Long,
            prebidCard: NativeAdCard,
            ttl: LongArray
        ): Boolean {
            var ads = false
            val timeSinceLastLoadMillis: Long
            if (AdAvailability.isNewAdsExpire()) {
                timeSinceLastLoadMillis = System.currentTimeMillis() - lastLoadTime - prebidCard.expireInMS
                ttl[0] = timeSinceLastLoadMillis
                if (timeSinceLastLoadMillis > 0) {
                    ads = true
                }
            } else {
                timeSinceLastLoadMillis = System.currentTimeMillis() - lastLoadTime - 30 * 60 * 1000
                ttl[0] = timeSinceLastLoadMillis
                if (timeSinceLastLoadMillis > 0) {
                    ads = true
                }
            }
            return ads
        }
    }
}
