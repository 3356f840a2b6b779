package com.almevia.msp.api

/**
 * Receives the outcome of AdLoader.loadAd and the events of the ad that was loaded. onAdLoaded
 * gives the placement id; the ad itself is then taken with AdLoader.getAd.
 */
interface AdListener {
    fun onAdClicked(ad: MSPAd) {}

    fun onAdDismissed(ad: MSPAd) {}

    fun onAdImpression(ad: MSPAd) {}

    fun onAdLoaded(placementId: String)

    fun onError(msg: String) {}
}
