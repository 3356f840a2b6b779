/*
 * Wraps a winning bid as a bidding-kit Bid whose payload is the bid's markup string. The init
 * block parses that markup as JSON once; if parsing fails, adm stays null and getPlacementId
 * returns null.
 */
package com.almevia.facebookadapter

import bidding.WinningBid
import com.facebook.biddingkit.gen.Bid
import org.json.JSONException
import org.json.JSONObject

class FacebookBid(
    private val bid: WinningBid, private val currency: String?
) : Bid {
    override fun getBidderName(): String = MSP_BIDDER_FB

    override fun getPayload(): String = bid.adm.orEmpty()

    override fun getPlacementId(): String? {
        return adm?.let {
            // optString yields an empty string for a missing key, so a missing or empty
            // resolved_placement_id falls back to placement_id.
            if (it.optString("resolved_placement_id").isNullOrEmpty())
                it.optString("placement_id")
            else it.optString("resolved_placement_id")
        }
    }

    override fun getPrice(): Double = bid.price

    private var adm: JSONObject? = null
    override fun getCurrency(): String? {
        return currency
    }

    init {
        try {
            adm = JSONObject(bid.adm)
        } catch (e: JSONException) {
            // ignore
        }
    }

    companion object {
        private const val MSP_BIDDER_FB = "audienceNetwork";
    }
}
