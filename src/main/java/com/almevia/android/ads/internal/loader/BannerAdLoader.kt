/*
 * Loads banner ads straight from the network with no caching, and wraps each returned ad in a
 * BannerAdImpl tied to a session of the unit id and the request. Errors that are not already
 * AdError are wrapped as GENERAL_LOAD_ERROR before they reach the listener.
 */
package com.almevia.android.ads.internal.loader

import android.content.Context
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.banner.BannerAd
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.BannerAdImpl
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.util.Callback

internal class BannerAdLoader(
    private val context: Context,
    private val adUnitId: String,
    private val listener: AdLoadListener<BannerAd>
) : AdLoader {
    override fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        GetAdsTask2(context, "BANNER".lowercase(), adUnitId, adRequest, maxNumberOfAds).getAds(object : Callback<List<Ad>> {
            override fun onSuccess(ads: List<Ad>) {
                // The listener is called directly on whatever thread delivers this callback, with
                // no switch to the main dispatcher.
                listener.onAdLoaded(ads.map { BannerAdImpl(context, AdSession(adUnitId, adRequest, it)) })
            }

            override fun onFailure(e: Throwable) {
                listener.onAdLoadFailed(if (e is AdError) e else AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e))
            }
        })
    }
}
