// Stand-in for the MobileFuse SDK's banner view (MobileFuse is not served): every load ends in
// no fill.
package com.mobilefuse.sdk

import android.content.Context
import android.widget.FrameLayout

class MobileFuseBannerAd(context: Context, val placementId: String, val adSize: AdSize) : FrameLayout(context) {
    enum class AdSize { BANNER_300x50, BANNER_320x50, BANNER_300x250, BANNER_728x90, BANNER_ADAPTIVE }

    interface Listener {
        fun onAdLoaded()
        fun onAdNotFilled()
        fun onAdRendered()
        fun onAdClicked()
        fun onAdExpanded()
        fun onAdCollapsed()
        fun onAdExpired()
        fun onAdError(adError: AdError)
    }

    private var listener: Listener? = null
    val winningBidInfo: WinningBidInfo? = null

    fun setAutorefreshEnabled(enabled: Boolean) {}

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun loadAd() {
        listener?.onAdNotFilled()
    }

    fun destroy() {
        listener = null
    }
}
