/*
 * Base for per-network ad adapters: it keeps the request, bid response, bidder info and loaded ad
 * of one load, and turns network callbacks into listener calls and tracking events. The base
 * loadAdCreative stores the request, bid response and bidder info. A subclass's load result then
 * goes through handleAdLoaded, which tags, caches and bids the ad, or through handleAdLoadError.
 * The event and tracking methods read that stored state, and those keyed on mspAd do nothing until
 * an ad has loaded. Tracking runs only when MSPManager has a tracker set.
 */
package com.almevia.msp.adapter

import bidding.AdResult
import android.content.Context
import com.almevia.mes.protos.ErrorCode
import com.almevia.msp.AdCache
import com.almevia.msp.MSPManager
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.auction.AuctionBid
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger
import com.almevia.msp.util.MesTrackerExt
import com.almevia.msp.util.getBuckets

abstract class AdNetworkAdapter {
    open val metadata: Metadata? = null

    abstract val adNetwork: AdNetwork

    abstract val adNetworkName: String

    /**
     * Set only in the base loadAdCreative, so an override that skips super leaves them null:
     * client_bidder becomes an empty string and trackLoadAdSuccessEvent does nothing.
     */
    private var bidderInfo: BidderInfo? = null
    private var adRequest: AdRequest? = null

    var bidResponse: AdResult? = null
    /**
     * Assigned in handleAdLoaded; while it is null, impression, click, dismissal, report, hide and
     * get-ad events are dropped.
     */
    var mspAd: MSPAd? = null

    open fun isAdInvalid(): Boolean = false

    open fun initialize(initParams: InitializationParameters, adapterInitListener: AdapterInitListener, context: Context) {
        // Do nothing
    }

    open fun loadAdCreative(
        bidResponse: AdResult?,
        auctionBidListener: AuctionBidListener,
        context: Context,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderPlacementId: String,
        bidderInfo: BidderInfo
    ) {
        this.adRequest = adRequest
        this.bidResponse = bidResponse
        this.bidderInfo = bidderInfo
    }

    fun handleAdImpression(listener: AdListener, adRequest: AdRequest) {
        mspAd?.let {
            listener.onAdImpression(it)
            MSPManager.mesTracker?.let { tracker ->
                with(MesTrackerExt) {
                    // The bid's buckets may be null, and getBuckets is called on that nullable
                    // value; the same pattern feeds every tracking call below.
                    tracker.trackAdImpression(adRequest, bidResponse?.winningBid, it, (bidResponse?.bidDetails?.buckets).getBuckets())
                }
            }
        }
    }

    fun handleAdLoaded(
        ad: MSPAd,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String,
        adNetworkPlacementId: String,
        price: Double
    ) {
        // apply changes the given ad's adInfo in place and returns that same ad, so mspAd and the
        // cached entry are one object.
        mspAd = ad.apply {
            adInfo["networkName"] = adNetworkName
            adInfo["networkAdUnitId"] = adNetworkPlacementId
            adInfo["networkCreativeId"] = bidResponse?.winningBid?.creativeId ?: "unknown"
            // A URL is stored only when the winning bid has one, so a missing nurl or burl leaves
            // that key unset.
            replaceMacroAuctionPrice(bidResponse?.winningBid?.nurl, price)?.let { adInfo["nurl"] = it }
            replaceMacroAuctionPrice(bidResponse?.winningBid?.burl, price)?.let { adInfo["burl"] = it }
            adInfo["client_bidder"] = bidderInfo?.name ?: ""

            adInfo["adnetwork_placement_id"] = adNetworkPlacementId
            adInfo["ad_loaded_at"] = System.currentTimeMillis()
            adInfo["price"] = price
        }
        Logger.verbose("[Adapter: Base] Save Ad to cache: bidderPlacementId: $bidderPlacementId")
        AdCache.saveAd(bidderPlacementId, ad)
        // The bid price is read back from adInfo, where it was just put as a Double, so the cast
        // matches.
        auctionBidListener.onSuccess(AuctionBid("msp", bidderPlacementId, ad.adInfo["price"] as Double, false))
    }

    fun handleAdClicked(listener: AdListener, adRequest: AdRequest) {
        mspAd?.let {
            listener.onAdClicked(it)
            MSPManager.mesTracker?.let { tracker ->
                with(MesTrackerExt) {
                    tracker.trackAdClick(adRequest, bidResponse?.winningBid, it, (bidResponse?.bidDetails?.buckets).getBuckets())
                }
            }
        }
    }

    fun handleAdDismissed(listener: AdListener, adRequest: AdRequest) {
        mspAd?.let { listener.onAdDismissed(it) }
    }

    fun handleAdLoadError(auctionBidListener: AuctionBidListener, bidderPlacementId: String, error: String) {
        auctionBidListener.onError(error)
    }

    private fun replaceMacroAuctionPrice(url: String?, price: Double): String? {
        // Every occurrence is replaced with Double.toString of the price: 1.5 gives "1.5", 2 gives
        // "2.0" and 0.0001 gives "1.0E-4".
        return url?.replace("\${AUCTION_PRICE}", price.toString())
    }

    fun sendReportAdEvent(reason: String, description: String?, areaScreenshot: ByteArray?, fullScreenshot: ByteArray?) {
        mspAd?.let {
            MSPManager.mesTracker?.let { tracker ->
                with(MesTrackerExt) {
                    tracker.trackAdReport(adRequest, bidResponse?.winningBid, it, reason, description, areaScreenshot, fullScreenshot, (bidResponse?.bidDetails?.buckets).getBuckets())
                }
            }
        }
    }

    fun sendHideAdEvent(reason: String, areaScreenshot: ByteArray?, fullScreenshot: ByteArray?) {
        mspAd?.let {
            MSPManager.mesTracker?.let { tracker ->
                with(MesTrackerExt) {
                    tracker.trackAdHide(adRequest, bidResponse?.winningBid, it, reason, areaScreenshot, fullScreenshot, (bidResponse?.bidDetails?.buckets).getBuckets())
                }
            }
        }
    }

    fun trackGetAdSuccessEvent() {
        mspAd?.let {
            MSPManager.mesTracker?.let { tracker ->
                with(MesTrackerExt) {
                    tracker.trackGetAd(adRequest, bidResponse?.winningBid, it, (bidResponse?.bidDetails?.buckets).getBuckets(), ErrorCode.ERROR_CODE_SUCCESS)
                }
            }
        }
    }

    fun trackLoadAdSuccessEvent(latency: Int, loadFromCache: Boolean) {
        // This is keyed on adRequest rather than mspAd, so it tracks even before an ad has loaded,
        // passing a null mspAd.
        adRequest?.let {
            MSPManager.mesTracker?.let { tracker ->
                with(MesTrackerExt) {
                    tracker.trackLoadAd(it, bidResponse?.winningBid, mspAd, (bidResponse?.bidDetails?.buckets).getBuckets(), latency, ErrorCode.ERROR_CODE_SUCCESS, loadFromCache)
                }
            }
        }
    }

    abstract fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any)
    abstract fun destroyAd()

    data class Metadata(val sdkVersion: String)

}
