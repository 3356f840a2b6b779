/*
 * Wraps a banner ad session in a view chosen by creative type, then links that view back to the
 * ad, its session and its size.
 */
package com.almevia.android.ads.internal

import android.content.Context
import android.view.View

import com.almevia.android.ads.banner.BannerAd
import com.almevia.android.ads.banner.BannerAdListener
import com.almevia.android.ads.banner.BannerAdView
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.rendering.BannerHtmlAdView
import com.almevia.android.ads.internal.rendering.BannerImageAdView

internal class BannerAdImpl(context: Context, adSession: AdSession) : BaseAdImpl(adSession), BannerAd {
    /**
     * Built in the property initializer, which runs before init, so the view exists when init
     * wires it.
     */
    private val bannerView: BannerAdView = createAdView(context, adSession)

    init {
        bannerView.ad = this
        bannerView.adSession = adSession
        bannerView.adSize = adSession.adSize
    }

    override val adView: View
        get() = bannerView

    override fun setAdListener(listener: BannerAdListener) {
        adListener = listener
    }

    private fun createAdView(context: Context, adSession: AdSession): BannerAdView {
        // Non-empty markup selects the HTML view, and otherwise the image view is used.
        return if (adSession.ad.creative.adm.isNotEmpty()) BannerHtmlAdView(context) else BannerImageAdView(context)
    }
}
