package com.almevia.msp.auction

import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest

/**
 * A bidder that is one ad network ("amazon", "google"...): its adapter loads the creative itself,
 * with no bid response, and bids the price the ad loaded at.
 */
class DefaultBidder(bidderInfo: BidderInfo) : Bidder(bidderInfo) {
    override fun requestBid(adRequest: AdRequest, auctionBidListener: AuctionBidListener, adListener: AdListener) {
        val adNetwork = AdNetwork.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
        val adapter = adNetwork?.let { MSPManager.adNetworkAdapterProvider?.getAdNetworkAdapter(it) }
        if (adapter == null) {
            auctionBidListener.onError("[Bidder: $name] adNetwork Adapter is null")
            return
        }
        adapter.loadAdCreative(
            null,
            auctionBidListener,
            adRequest.context,
            adRequest,
            adListener,
            bidderPlacementId,
            bidderInfo
        )
    }
}
