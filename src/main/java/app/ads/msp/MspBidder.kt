/*
 * Holds one bidder's name, format, placement id and optional floor or price.
 */
package app.ads.msp

import com.almevia.msp.api.AdFormat

data class MspBidder(
    val name: String,
    val bidderFormat: AdFormat?,
    val bidderPlacementId: String,
    val floor: Float?,
    val price: Float?,
)
