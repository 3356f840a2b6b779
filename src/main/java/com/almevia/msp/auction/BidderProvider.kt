package com.almevia.msp.auction

/**
 * Makes the bidder for one entry of a placement config, or null when it can't take part.
 */
interface BidderProvider {
    fun getBidder(bidderInfo: BidderInfo): Bidder?
}
