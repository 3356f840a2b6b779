package com.almevia.android.ads.interstitial

import com.almevia.android.ads.internal.AdListener

interface InterstitialAdListener : AdListener {
    fun onAdDismissed()
}
