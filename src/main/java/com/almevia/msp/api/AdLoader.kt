package com.almevia.msp.api

import android.os.Handler
import android.os.Looper
import com.almevia.msp.AdCache
import com.almevia.msp.MSPManager
import com.almevia.msp.auction.AdConfigManager
import com.almevia.msp.auction.Auction
import com.almevia.msp.auction.AuctionBid
import com.almevia.msp.auction.AuctionListener
import com.almevia.msp.auction.Bidder
import com.almevia.msp.util.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's way in: loadAd runs an auction over the placement's bidders and tells the listener,
 * on the main thread, that the placement has an ad (or the error); getAd then takes the best
 * cached ad of the placement.
 */
class AdLoader {

    fun loadAd(placementId: String, adListener: AdListener, adRequest: AdRequest) {
        // A config passed with the request ("msp_ad_config") is used instead of the server's.
        AdConfigManager.setExternalAdConfigFromAdRequest(placementId, adRequest)
        val placement = AdConfigManager.getAdConfig(placementId)
        val bidders = getBidders(placementId)
        val loadStartMs = System.currentTimeMillis()
        val mainHandler = Handler(Looper.getMainLooper())
        Auction(bidders, adRequest, cacheOnly = false, timeout = placement?.auctionTimeout ?: 0)
            .startAuction(object : AuctionListener {
                override fun onSuccess(bid: AuctionBid) {
                    AdCache.peakAd(bid.bidderPlacementId)?.trackLoadAdSuccessEvent(
                        (System.currentTimeMillis() - loadStartMs).toInt(), bid.isFromCache
                    )
                    mainHandler.post { adListener.onAdLoaded(placementId) }
                }

                override fun onError(error: String) {
                    mainHandler.post { adListener.onError(error) }
                }
            }, adListener)
    }

    /**
     * Takes the highest-priced cached ad among the placement's bidders out of the cache, or null
     * when none of them has one.
     */
    fun getAd(placementId: String): MSPAd? {
        val latch = CountDownLatch(1)
        var winner: AuctionBid? = null
        val placement = AdConfigManager.getAdConfig(placementId)
        Auction(getBidders(placementId), null, cacheOnly = true, timeout = placement?.auctionTimeout ?: 0)
            .startAuction(object : AuctionListener {
                override fun onSuccess(bid: AuctionBid) {
                    winner = bid
                    latch.countDown()
                }

                override fun onError(error: String) {
                    latch.countDown()
                }
            }, null)
        latch.await(placement?.auctionTimeout?.toLong() ?: 0L, TimeUnit.MILLISECONDS)
        val ad = winner?.let { AdCache.getAd(it.bidderPlacementId) }
        if (ad == null) {
            Logger.info("[AdLoader] no cached ad for placement: $placementId")
        }
        ad?.trackGetAdSuccessEvent()
        return ad
    }

    private fun getBidders(placementId: String): List<Bidder> {
        val bidderInfos = AdConfigManager.getAdConfig(placementId)?.bidders ?: emptyList()
        return bidderInfos.mapNotNull { MSPManager.bidderProvider?.getBidder(it) }
    }
}
