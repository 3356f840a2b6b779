/*
 * Wraps a loaded MobileFuse interstitial as the platform interstitial, so the platform can show
 * it.
 */
package com.almevia.mobilefuseadapter

import android.app.Activity
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.almevia.msp.api.InterstitialAd

class MobileFuseMspInterstitialAd(
    adapter: MobileFuseAdapter,
    private val interstitialAd: MobileFuseInterstitialAd
) : InterstitialAd(adapter) {
    override fun show(activity: Activity) {
        // When the SDK ad is not loaded, show returns silently.
        if (interstitialAd.isLoaded) {
            interstitialAd.showAd()
        }
    }
}
