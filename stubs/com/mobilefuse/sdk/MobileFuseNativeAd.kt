// Stand-in for the MobileFuse SDK's native ad (MobileFuse is not served): every load ends in no
// fill, so it has no assets.
package com.mobilefuse.sdk

import android.content.Context
import android.view.View

class MobileFuseNativeAd(context: Context, val placementId: String) {
    interface Listener {
        fun onAdLoaded()
        fun onAdNotFilled()
        fun onAdRendered()
        fun onAdClicked()
        fun onAdExpired()
        fun onAdError(error: AdError)
    }

    private var listener: Listener? = null
    val winningBidInfo: WinningBidInfo? = null
    val mainContentView: View? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun loadAd() {
        listener?.onAdNotFilled()
    }

    fun getTitle(defaultValue: String): String = defaultValue

    fun getDescriptionText(defaultValue: String): String = defaultValue

    fun getSponsoredText(defaultValue: String): String = defaultValue

    fun getCtaButtonText(defaultValue: String): String = defaultValue

    fun hasMainVideo(): Boolean = false

    fun registerViewForInteraction(container: View, clickableViews: List<View?>) {}

    fun unregisterViews() {}
}
