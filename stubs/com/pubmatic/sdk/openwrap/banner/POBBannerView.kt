// Stand-in for PubMatic OpenWrap SDK (not served): a banner that answers every load with no fill on the main thread.
package com.pubmatic.sdk.openwrap.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.core.POBBid

class POBBannerView(
    context: Context,
    val publisherId: String,
    val profileId: Int,
    val adUnitId: String,
    val adSize: POBAdSize
) : FrameLayout(context) {
    private var listener: POBBannerViewListener? = null
    var bid: POBBid? = null
        private set
    var isAutoRefreshPaused = false
        private set

    interface POBBannerViewListener {
        fun onAdReceived(bannerView: POBBannerView) {}

        fun onAdFailed(bannerView: POBBannerView, error: POBError) {}

        fun onAdClicked(bannerView: POBBannerView) {}

        fun onAdImpression(bannerView: POBBannerView) {}
    }

    fun setListener(listener: POBBannerViewListener?) {
        this.listener = listener
    }

    fun pauseAutoRefresh() {
        isAutoRefreshPaused = true
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdFailed(this, POBError(POBError.NO_ADS_AVAILABLE, "No ads available"))
        }
    }

    fun destroy() {
        listener = null
    }
}
