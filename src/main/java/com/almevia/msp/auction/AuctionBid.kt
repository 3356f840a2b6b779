package com.almevia.msp.auction

/**
 * One bidder's answer in an auction: its price (eCPM) and whether the ad came from the cache.
 */
data class AuctionBid(
    val bidderName: String,
    val bidderPlacementId: String,
    val ecpm: Double,
    val isFromCache: Boolean
)
