package com.almevia.msp.auction

/**
 * Hears one bidder's bid: a bid once its ad is loaded and cached, or an error (no fill).
 */
interface AuctionBidListener {
    fun onSuccess(bid: AuctionBid)

    fun onError(error: String)
}
