package com.almevia.msp

import com.almevia.msp.api.MSPAd
import java.util.concurrent.ConcurrentHashMap

/**
 * Loaded ads by bidder placement id, one per placement: adapters save here, auctions peek, and
 * AdLoader.getAd takes the winner out.
 */
object AdCache {
    private val ads = ConcurrentHashMap<String, MSPAd>()

    fun saveAd(bidderPlacementId: String, ad: MSPAd) {
        ads[bidderPlacementId] = ad
    }

    fun peakAd(bidderPlacementId: String): MSPAd? = ads[bidderPlacementId]

    fun getAd(bidderPlacementId: String): MSPAd? = ads.remove(bidderPlacementId)
}
