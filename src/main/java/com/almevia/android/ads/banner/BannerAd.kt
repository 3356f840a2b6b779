package com.almevia.android.ads.banner

import android.view.View

import com.almevia.android.ads.BaseAd

interface BannerAd : BaseAd {
    val adView: View

    fun setAdListener(listener: BannerAdListener)
}
