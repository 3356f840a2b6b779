package com.almevia.msp

import bidding.AdResult
import com.almevia.msp.adapter.AdNetwork

/**
 * Result of one bid request: the bid response with the network whose creative won, or an error.
 */
interface BidListener {
    fun onBidResponse(bidResponse: AdResult, adNetwork: AdNetwork)

    fun onError(msg: String)
}
