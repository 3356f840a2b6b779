/*
 * Loads interstitial ads: loadAds starts a GetAdsTask2 for this ad unit and request, then reports
 * the outcome through the listener. Each returned Ad is wrapped in its own AdSession and
 * InterstitialAdImpl, and any failure reaches the listener as an AdError.
 */
package com.almevia.android.ads.internal.loader

import android.content.Context
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.InterstitialAdImpl
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.util.Callback
import com.almevia.android.ads.interstitial.InterstitialAd
import java.util.Locale

internal class InterstitialAdLoader(
        private val context: Context,
        private val adUnitId: String,
        private val listener: AdLoadListener<InterstitialAd>
) : AdLoader {

    override fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        GetAdsTask2(context, "INTERSTITIAL".lowercase(Locale.ROOT), adUnitId, adRequest, maxNumberOfAds)
                .getAds(object : Callback<List<Ad>> {
                    override fun onSuccess(result: List<Ad>) {

                        // An empty result still reaches onAdLoaded, as an empty list.
                        val ads = result.map { InterstitialAdImpl(AdSession(adUnitId, adRequest, it)) }

                        listener.onAdLoaded(ads)
                    }

                    override fun onFailure(e: Throwable) {
                        // An AdError passes through unchanged, and any other Throwable is wrapped
                        // in the general load error.
                        val error = e as? AdError ?: AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e)
                        listener.onAdLoadFailed(error)
                    }
                })
    }
}
