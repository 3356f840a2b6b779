/*
 * Defines the loader contract, where loadAd is loadAds capped at one ad. A builder picks the
 * concrete loader for one format. Each for...Ad call replaces any loader set earlier, so only the
 * last call counts.
 */
package com.almevia.android.ads

import android.content.Context

import com.almevia.android.ads.appopen.AppOpenAd
import com.almevia.android.ads.banner.BannerAd
import com.almevia.android.ads.internal.loader.AppOpenAdLoader
import com.almevia.android.ads.internal.loader.BannerAdLoader
import com.almevia.android.ads.internal.loader.InterstitialAdLoader
import com.almevia.android.ads.internal.loader.NativeAdLoader
import com.almevia.android.ads.interstitial.InterstitialAd
import com.almevia.android.ads.nativead.NativeAd

interface AdLoader {

    fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int)

    fun loadAd(adRequest: AdRequest) {
        loadAds(adRequest, maxNumberOfAds = 1)
    }

    /**
     * The context and ad unit id given here are passed to whichever loader gets built.
     */
    class Builder(private val context: Context, private val adUnitId: String) {
        private var adLoader: AdLoader? = null

        /**
         * Returns null when no for...Ad method was called.
         */
        fun build(): AdLoader? {
            return adLoader
        }

        fun forAppOpenAd(listener: AdLoadListener<AppOpenAd>): Builder {
            adLoader = AppOpenAdLoader(context, adUnitId, listener)
            return this
        }

        fun forBannerAd(listener: AdLoadListener<BannerAd>): Builder {
            adLoader = BannerAdLoader(context, adUnitId, listener)
            return this
        }

        fun forInterstitialAd(listener: AdLoadListener<InterstitialAd>): Builder {
            adLoader = InterstitialAdLoader(context, adUnitId, listener)
            return this
        }

        fun forNativeAd(listener: AdLoadListener<NativeAd>): Builder {
            adLoader = NativeAdLoader(context, adUnitId, listener)
            return this
        }
    }
}
