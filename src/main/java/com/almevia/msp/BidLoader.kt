package com.almevia.msp

import com.almevia.msp.adapter.BidTokenProvider
import com.almevia.msp.api.AdRequest

/**
 * Sends a bid request for a placement, with the bid tokens of the networks that bid in it.
 */
abstract class BidLoader(
    protected val googleQueryInfoFetcher: BidTokenProvider?,
    protected val facebookBidTokenProvider: BidTokenProvider?,
    protected val molocoBidTokenProvider: BidTokenProvider?
) {
    abstract fun loadBid(
        placementId: String,
        adParams: Map<String, Any>,
        bidListener: BidListener,
        adRequest: AdRequest
    )
}
