/*
 * Holds the placement format, id, auction timeout and bidders, and serializes them into the JSON
 * string that loadAd stores under "msp_ad_config".
 */
package app.ads.msp

import com.almevia.msp.api.AdFormat
import org.json.JSONObject

data class MspPlacementConfig(
    val format: AdFormat,
    val placementId: String,
    val auctionTimeout: Int = 30000,
    val bidders: ArrayList<MspBidder>,
) {
    /**
     * The format field is left out of the output; each bidder's format is written as its lowercase
     * enum name. Null bidder fields are dropped, so an amazon bidder carries floor but no price.
     */
    override fun toString(): String {
        return JSONObject(
            mapOf(
                "placement_id" to placementId,
                "auction_timeout" to auctionTimeout,
                "bidders" to bidders.map { bidder ->
                    mapOf(
                        "name" to bidder.name,
                        "bidder_format" to bidder.bidderFormat?.name?.lowercase(),
                        "bidder_placement_id" to bidder.bidderPlacementId,
                        "floor" to bidder.floor,
                        "price" to bidder.price,
                    ).filterValues { it != null }
                }
            )
        ).toString()
    }
}
