/*
 * Runs one Prebid-backed ad load: it fetches a bid through the registered bid loader, hands the
 * bid response to the adapter of the winning network, and reports request and response events to
 * the MES tracker. loadAd sends the bid request and then tracks the request. The local
 * BidListenerImp receives the bid callback, picks the adapter, and wraps the caller's
 * AuctionBidListener so each creative success or error is tracked before being forwarded. All
 * latency figures are measured from the single start time taken at the top of loadAd.
 */
package com.almevia.prebidadapter

import bidding.AdResult

import android.content.Context

import com.almevia.mes.protos.ErrorCode
import com.almevia.msp.AdCache
import com.almevia.msp.BidListener
import com.almevia.msp.BidLoader
import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.MSPAd
import com.almevia.msp.auction.AuctionBid
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger
import com.almevia.msp.util.MesTrackerExt
import com.almevia.msp.util.getBuckets

internal class PrebidAdLoader {

    /**
     * Replaced on each loadAd call with a fresh loader from the provider; stays null if no
     * provider is registered.
     */
    private var bidLoader: BidLoader? = null
    /**
     * Set from the bid callback to the adapter of the winning network, overwriting any earlier
     * value, so one loader instance holds only the latest adapter.
     */
    var adNetworkAdapter: AdNetworkAdapter? = null

    /**
     * Decides the outcome by whether AdCache holds an ad under the given placement id. A missing
     * ad is recorded as a failure even when the adapter has already reported success.
     */
    private fun trackAdResponse(
        bidderPlacementId: String,
        adRequest: AdRequest,
        bidResponse: AdResult,
        adResponseStartTime: Long
    ) {
        val mspAd = AdCache.peakAd(bidderPlacementId)
        if (mspAd == null) {
            trackAdResponseFailed(
                adRequest,
                bidResponse,
                adResponseStartTime,
                "Failed to get ad from cache"
            )
        } else {
            trackAdResponseSuccess(adRequest, bidResponse, mspAd, adResponseStartTime)
        }
    }

    /**
     * Every failure is recorded as ERROR_CODE_NO_FILL with no ad, whatever its cause. bidResponse
     * is null when the bid request itself failed, so the winning bid and buckets come through a
     * null-safe chain. Latency is the elapsed milliseconds: a start of 1000 and a current time of
     * 1250 give 250.
     */
    private fun trackAdResponseFailed(
        adRequest: AdRequest,
        bidResponse: AdResult?,
        adResponseStartTime: Long,
        errorMessage: String? = null
    ) {
        Logger.verbose("[Bidder: Prebid] track ad response failed event. errorMessage = $errorMessage")
        val latencyMs = (System.currentTimeMillis() - adResponseStartTime).toInt()
        MSPManager.mesTracker?.let { mesTracker ->
            with(MesTrackerExt) {
                mesTracker.trackAdResponse(
                    adRequest,
                    bidResponse?.winningBid,
                    null,
                    bidResponse?.bidDetails?.buckets.getBuckets(),
                    latencyMs,
                    ErrorCode.ERROR_CODE_NO_FILL,
                    errorMessage
                )
            }
        }
    }

    private fun trackAdResponseSuccess(
        adRequest: AdRequest,
        bidResponse: AdResult,
        mspAd: MSPAd,
        adResponseStartTime: Long
    ) {
        Logger.verbose("[Bidder: Prebid] track ad response success event")
        val latencyMs = (System.currentTimeMillis() - adResponseStartTime).toInt()
        MSPManager.mesTracker?.let { mesTracker ->
            with(MesTrackerExt) {
                mesTracker.trackAdResponse(
                    adRequest,
                    bidResponse.winningBid,
                    mspAd,
                    bidResponse.bidDetails.buckets.getBuckets(),
                    latencyMs,
                    ErrorCode.ERROR_CODE_SUCCESS
                )
            }
        }
    }

    fun loadAd(
        bidderPlacementId: String,
        auctionBidListener: AuctionBidListener,
        context: Context,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderInfo: BidderInfo
    ) {
        val adResponseStartTime = System.currentTimeMillis()
        class BidListenerImp(
            private val context: Context,
            private val adRequest: AdRequest,
            private val adListener: AdListener,
            private val bidderPlacementId: String,
            private val bidderInfo: BidderInfo,
            private val adResponseStartTime: Long,
            private val auctionBidListener: AuctionBidListener
        ) :
            BidListener {
            // The adapter is looked up through the provider on every response, so a network the
            // provider does not map leaves the adapter null and takes the failure branch below.
            override fun onBidResponse(bidResponse: AdResult, adNetwork: AdNetwork) {
                Logger.info("[Bidder: Prebid] Loading creative from adNetwork: $adNetwork ...")
                adNetworkAdapter =
                    MSPManager.adNetworkAdapterProvider?.getAdNetworkAdapter(adNetwork)
                // Wraps the caller's listener so tracking happens first; success is tracked
                // against the placement id carried by the bid, not the one passed to loadAd.
                val extendedAuctionBidListener = object : AuctionBidListener {
                    override fun onSuccess(bid: AuctionBid) {
                        trackAdResponse(
                            bid.bidderPlacementId,
                            adRequest,
                            bidResponse,
                            adResponseStartTime
                        )
                        auctionBidListener.onSuccess(bid)
                    }

                    override fun onError(error: String) {
                        trackAdResponseFailed(adRequest, bidResponse, adResponseStartTime, error)
                        auctionBidListener.onError(error)
                    }
                }
                adNetworkAdapter?.let {
                    it.loadAdCreative(
                        bidResponse,
                        extendedAuctionBidListener,
                        context,
                        adRequest,
                        adListener,
                        bidderPlacementId,
                        bidderInfo
                    )
                } ?: run {
                    // With no adapter, the failure is tracked and the caller's listener still
                    // receives an error, so the auction gets an outcome.
                    val errorMessage =
                        "[Bidder: Prebid] adNetwork Adapter is null for network: $adNetwork"
                    trackAdResponseFailed(adRequest, bidResponse, adResponseStartTime, errorMessage)
                    auctionBidListener.onError(errorMessage)
                    Logger.info("[Bidder: Prebid] adNetwork Adapter is null for network: $adNetwork")
                }
            }

            // The caller receives the message with a Prebid prefix, while the tracker records the
            // raw text and no bid response.
            override fun onError(msg: String) {
                auctionBidListener.onError("[Bidder: Prebid] Prebid bid request error: $msg")
                Logger.info("[Bidder: Prebid] Prebid bid request error: $msg")
                trackAdResponseFailed(adRequest, null, adResponseStartTime, msg)
            }

        }
        bidLoader = MSPManager.bidLoaderProvider?.getBidLoader()
        Logger.verbose("[Bidder: Prebid] sending bid request for bidderPlacementId: $bidderPlacementId")
        // With no bid loader, nothing is requested and no listener is called back; the request
        // event below is still tracked.
        bidLoader?.let {
            it.loadBid(
                bidderPlacementId,
                emptyMap(),
                BidListenerImp(
                    context,
                    adRequest,
                    adListener,
                    bidderPlacementId,
                    bidderInfo,
                    adResponseStartTime,
                    auctionBidListener
                ),
                adRequest
            )
        }

        // Tracked after the bid request is handed to the loader, and skipped when no tracker is
        // set.
        Logger.verbose("[Bidder: Prebid] track ad request event")
        MSPManager.mesTracker?.let { mesTracker ->
            with(MesTrackerExt) {
                mesTracker.trackAdRequest(adRequest)
            }
        }
    }
}
