package com.almevia.android.ads

/**
 * Hears the result of an AdLoader: the ads filled, or the error that ended the load.
 */
interface AdLoadListener<T> {
    fun onAdLoaded(ads: List<T>)

    fun onAdLoadFailed(adError: AdError)
}
