/*
 * Loads native ads for one ad unit by running GetAdsTask2 and turning its callback into listener
 * calls. It follows the same steps as the interstitial loader and differs only in the type string
 * and in wrapping each Ad as a NativeAdImpl.
 */
package com.almevia.android.ads.internal.loader

import android.content.Context
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.util.Callback
import com.almevia.android.ads.nativead.NativeAd
import java.util.Locale

internal class NativeAdLoader(
        private val context: Context,
        private val adUnitId: String,
        private val listener: AdLoadListener<NativeAd>
) : AdLoader {

    override fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        GetAdsTask2(context, "NATIVE".lowercase(Locale.ROOT), adUnitId, adRequest, maxNumberOfAds)
                .getAds(object : Callback<List<Ad>> {
                    override fun onSuccess(result: List<Ad>) {

                        // Every Ad gets its own AdSession, which holds the ad unit ID and the
                        // request that produced it.
                        val ads = result.map { NativeAdImpl(AdSession(adUnitId, adRequest, it)) }

                        listener.onAdLoaded(ads)
                    }

                    override fun onFailure(e: Throwable) {
                        // Failures that are not AdError are wrapped, so the listener only ever
                        // receives an AdError.
                        val error = e as? AdError ?: AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e)
                        listener.onAdLoadFailed(error)
                    }
                })
    }
}
