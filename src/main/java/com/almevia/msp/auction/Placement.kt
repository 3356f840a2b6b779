/*
 * Holds one placement's auction timeout and bidder list, decoded from JSON with snake_case keys.
 */
package com.almevia.msp.auction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Placement(
    @SerialName("placement_id") val placementId: String,
    @SerialName("auction_timeout") val auctionTimeout: Int,
    val bidders: List<BidderInfo>
)
