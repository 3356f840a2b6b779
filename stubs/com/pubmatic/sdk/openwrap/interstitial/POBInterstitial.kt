// Stand-in for PubMatic OpenWrap SDK (not served): an interstitial that answers every load with no fill on the main thread and is never ready.
package com.pubmatic.sdk.openwrap.interstitial

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.core.POBBid

class POBInterstitial(
    val context: Context,
    val publisherId: String,
    val profileId: Int,
    val adUnitId: String
) {
    private var listener: POBInterstitialListener? = null
    var bid: POBBid? = null
        private set

    interface POBInterstitialListener {
        fun onAdReceived(ad: POBInterstitial) {}

        fun onAdFailedToLoad(ad: POBInterstitial, error: POBError) {}

        fun onAdClicked(ad: POBInterstitial) {}

        fun onAdClosed(ad: POBInterstitial) {}

        fun onAdImpression(ad: POBInterstitial) {}
    }

    fun setListener(listener: POBInterstitialListener?) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdFailedToLoad(this, POBError(POBError.NO_ADS_AVAILABLE, "No ads available"))
        }
    }

    fun isReady(): Boolean = false

    fun show() {}

    fun destroy() {
        listener = null
    }
}
