// Stand-in for PubMatic OpenWrap SDK (not served): hears the outcome of the bid step.
package com.pubmatic.sdk.openwrap.core

import com.pubmatic.sdk.common.POBError

interface POBBidEventListener {
    fun onBidReceived(bidEvent: POBBidEvent, bid: POBBid)

    fun onBidFailed(bidEvent: POBBidEvent, error: POBError)
}
