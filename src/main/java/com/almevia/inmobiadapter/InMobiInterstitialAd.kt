/*
 * Wraps a loaded InMobi interstitial as the SDK's interstitial ad, and show passes the call on to
 * InMobi's own show.
 */
package com.almevia.inmobiadapter

import android.app.Activity

import com.inmobi.ads.InMobiInterstitial
import com.almevia.msp.api.InterstitialAd

class InMobiInterstitialAd(adapter: InMobiAdapter, private val interstitialAd: InMobiInterstitial) : InterstitialAd(adapter) {
    override fun show(activity: Activity) {
        interstitialAd.show()
    }
}
