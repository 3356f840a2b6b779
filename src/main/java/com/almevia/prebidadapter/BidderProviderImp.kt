/*
 * Picks the bidder for an auction entry: the entry named msp gets a PrebidBidder created
 * reflectively from its BidderInfo, and every other entry gets a DefaultBidder.
 */
package com.almevia.prebidadapter

import com.almevia.msp.auction.Bidder
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.auction.BidderProvider
import com.almevia.msp.auction.DefaultBidder

internal class BidderProviderImp : BidderProvider {

    companion object {
        private val PREBID_BIDDER_CLASS_NAME = "com.almevia.prebidadapter.PrebidBidder"
    }


    override fun getBidder(bidderInfo: BidderInfo): Bidder? {
        return if (bidderInfo.name == "msp") {
            // Any failure to find or construct the class, errors as well as exceptions, yields a
            // null bidder instead of propagating.
            try {
                createInstanceWithParameters(Class.forName(PREBID_BIDDER_CLASS_NAME).kotlin, bidderInfo) as? Bidder
            } catch (e: Throwable) {
                null
            }
        } else {
            DefaultBidder(bidderInfo)
        }
    }
}
