// Stand-in for the MobileFuse SDK's interstitial (MobileFuse is not served): every load ends in
// no fill.
package com.mobilefuse.sdk

import android.content.Context

class MobileFuseInterstitialAd(context: Context, val placementId: String) {
    interface Listener {
        fun onAdLoaded()
        fun onAdNotFilled()
        fun onAdRendered()
        fun onAdClicked()
        fun onAdClosed()
        fun onAdExpired()
        fun onAdError(error: AdError?)
    }

    private var listener: Listener? = null
    val winningBidInfo: WinningBidInfo? = null
    val isLoaded: Boolean = false

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun loadAd() {
        listener?.onAdNotFilled()
    }

    fun showAd() {}
}
