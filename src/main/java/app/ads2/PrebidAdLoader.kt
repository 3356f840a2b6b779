package app.ads2

import adrequest.BannerParameters
import app.ads.AdListener2
import app.ads.AdManager
import app.ads.AdTaskRunnable
import app.ads.AdUtils
import app.ads.PrebidController
import adunit.BannerAd2
import bidding.WinningBid
import com.facebook.biddingkit.gen.Bid
import android.os.Bundle
import android.text.TextUtils
import app.logging.TaskScheduler
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import errors.AdError2
import prebid.core.PrebidRequest
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the Prebid placements of a waterfall: native demand for native cards (display type 1 or
 * 2), a 300x250 banner bid for the others. A card that asks for Google query info fetches it first
 * and sends it as query_info. A banner bid that waits for the higher placements of its list is
 * kept as a PendingBid under the list's auction key until it is resolved or cleared.
 */
object PrebidAdLoader {

    /** The bids waiting for the higher placements of their list, by auction cache key. */
    @JvmField
    val Pending_Bids = ConcurrentHashMap<String, PendingBid>()

    /** Receives the Google query info of a card (null when none could be had). */
    fun interface Callback2 {
        fun onResult(query: String?)
    }

    /** Receives the bidder id a controller loads with. */
    fun interface ResultCallback {
        fun onResult(bidderId: String?)
    }

    /** A Prebid banner request's listener; a timeout fails it. */
    interface PrebidBidListener {
        fun onAdFailed(bannerView: BannerAd2?, error: AdError2)

        /**
         * An Audience Network bid won the Prebid auction: the bid and the placement to load it in,
         * as the Bid the Audience Network loader reads (prices in cents, as Bidding Kit gives them).
         */
        class AudienceNetworkBid(@JvmField val bid: WinningBid, private val placementId: String?) : Bid {
            override fun getPlacementId(): String? = placementId

            /** The Prebid bidder code the bid came under. */
            override fun getBidderName(): String = "audienceNetwork"

            override fun getPayload(): String? = bid.payload

            override fun getPrice(): Double = bid.price * 100

            /** A Prebid bid here carries no currency of its own. */
            override fun getCurrency(): String? = null
        }
    }

    /**
     * A banner bid held while the higher placements of its list are still loading. Each answer of
     * another placement (fill or error) lets the bid's listener look at it again.
     */
    class PendingBid(
        @JvmField val listener: PrebidController.BannerBidListener,
        @JvmField var adView: BannerAd2?,
        @JvmField val adListCard: AdListCard
    ) : AdListener2 {
        @JvmField
        var resolved = false
        @JvmField
        var priceReported = false

        init {
            Pending_Bids[adListCard.getAuctionCacheKey()] = this
        }

        override fun isDestroyed(): Boolean = resolved

        override fun onAdError(placementId: String, postBidType: String) = recheck()

        override fun onAdsLoaded(placementId: String, postBidType: String) = recheck()

        override fun onClicked(placementId: String) {
        }

        override fun onOpened(placementId: String) {
        }

        private fun recheck() {
            val view = adView
            if (!resolved && view != null) {
                listener.onBidResponse(view)
            }
        }
    }

    /** Starts the Prebid request of the waterfall's card. */
    @JvmStatic
    fun load(card: NativeAdCard, waterfallKey: String?) {
        val isNative = card.displayType == 1 || card.displayType == 2
        if (AdUtils.shouldUseAdManager(card)) {
            val format = if (isNative) AdFormat.NATIVE else AdFormat.BANNER
            val callback: Callback2 = if (isNative) {
                CallbackAdapter(card, waterfallKey)
            } else {
                CardActionCallback(ParticleApplication.instance, card, waterfallKey)
            }
            TaskScheduler.runInBackground(AdTaskRunnable(card, format, AdManagerAdRequest.Builder(), callback, 0))
        } else if (isNative) {
            loadNativeAd(card, waterfallKey, null)
        } else {
            loadPrebidBanner(ParticleApplication.instance, card, waterfallKey, null)
        }
    }

    /** The banner bid of the card, with the query info when there is one. */
    @JvmStatic
    fun loadPrebidBanner(application: ParticleApplication, card: NativeAdCard, waterfallKey: String?, query: String?) {
        AdRequestCallback(application, card, waterfallKey).onResult(query)
    }

    /** Native demand for the card; the response goes to the waterfall under waterfallKey. */
    @JvmStatic
    fun loadNativeAd(card: NativeAdCard, waterfallKey: String?, query: String?) {
        val request = buildNativeRequest(card)
        val bundle = Bundle()
        AdUtils.addNativeParams(request, buildCustomParams(card, query), card)
        request.fetchDemand(
            bundle,
            BidResponseListener(bundle, waterfallKey, card, card.cacheKey, request, System.currentTimeMillis())
        )
    }

    @JvmStatic
    fun buildNativeRequest(card: NativeAdCard): PrebidRequest = PrebidRequest(card.configId)

    @JvmStatic
    fun buildBannerRequest(): BannerParameters = BannerParameters()

    /**
     * The card's targeting for an ad request: its extra load params, then its custom targeting,
     * the query info, the dedup info and the slot name (later keys win).
     */
    @JvmStatic
    fun buildCustomParams(card: NativeAdCard, query: String?): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        card.adLoadExtraParams?.let { params.putAll(it) }
        card.customTargetingParams?.let { params.putAll(it) }
        if (!TextUtils.isEmpty(query)) {
            params["query_info"] = query!!
        }
        card.adListCard?.adDedupInfo?.let { params["dedup_info"] = it }
        card.adListCard?.slotName?.let { params["slot_name"] = it }
        return params
    }

    /** Drops the pending bid of the list: AdManager stops calling it back. */
    @JvmStatic
    fun clearPendingBid(auctionCacheKey: String?) {
        if (auctionCacheKey == null) {
            return
        }
        val pendingBid = Pending_Bids.remove(auctionCacheKey) ?: return
        pendingBid.resolved = true
        AdManager.getInstance().removeListener(pendingBid)
    }

    /** The list left the screen: its pending bid and its waterfall's auction go. */
    @JvmStatic
    fun clearAuctionCache(auctionCacheKey: String) {
        clearPendingBid(auctionCacheKey)
        AdManager.getInstance().clearWaterfall(auctionCacheKey)
    }
}
