package com.almevia.msp.auction

import com.almevia.msp.api.AdFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One bidder of a placement config: its name ("msp", "amazon", "google"...), the format and
 * placement id it is asked for, and the floor or fixed price some networks take.
 */
@Serializable
data class BidderInfo(
    val name: String,
    @SerialName("bidder_format") val bidderFormat: AdFormat? = null,
    @SerialName("bidder_placement_id") val bidderPlacementId: String = "",
    val floor: Double? = null,
    val price: Double? = null
)
