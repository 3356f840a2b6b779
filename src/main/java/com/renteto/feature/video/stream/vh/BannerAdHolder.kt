/*
 * Inflates a banner layout into the given container and shows one ad view in it. render adds the
 * view and reveals the root. clear destroys a BannerAd2 or AdManagerAdView, empties the container
 * and hides the root.
 */
package com.renteto.feature.video.stream.vh

import adunit.BannerAd2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.renteto.R

class BannerAdHolder(container: ViewGroup) {
    private var bannerRoot: FrameLayout?
    private var bannerContainer: FrameLayout?
    private var ad: View? = null

    init {
        // Passing container as the root attaches the inflated layout to it, which is why the ids
        // are then looked up on container.
        LayoutInflater.from(container.context).inflate(R.layout.view_holder_banner_ad, container)
        bannerRoot = container.findViewById(R.id.com_banner_ad_root)
        bannerContainer = container.findViewById(R.id.com_banner_ad_container)
    }

    fun clear() {
        when (val ad = ad) {
            is BannerAd2 -> ad.destroy()
            is AdManagerAdView -> ad.destroy()
        }
        bannerContainer?.removeAllViews()
        this.ad = null
        bannerRoot?.visibility = View.GONE
    }

    fun render(ad: View?) {
        // A null ad returns without changing the stored ad or the views.
        ad ?: return
        this.ad = ad
        bannerContainer?.addView(ad)
        bannerRoot?.visibility = View.VISIBLE
    }
}
