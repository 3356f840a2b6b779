package com.almevia.msp.auction

/**
 * Hears the end of an auction: the winning bid, or an error when no bidder bid.
 */
interface AuctionListener {
    fun onSuccess(bid: AuctionBid)

    fun onError(error: String)
}
