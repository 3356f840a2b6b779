package com.almevia.msp.auction

import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest

/**
 * Takes part in an auction for one bidder of the placement config.
 */
abstract class Bidder(val bidderInfo: BidderInfo) {
    val name: String
        get() = bidderInfo.name

    val bidderPlacementId: String
        get() = bidderInfo.bidderPlacementId

    /**
     * Loads this bidder's ad for the request; the listener hears the bid once the ad is cached.
     */
    abstract fun requestBid(adRequest: AdRequest, auctionBidListener: AuctionBidListener, adListener: AdListener)
}
