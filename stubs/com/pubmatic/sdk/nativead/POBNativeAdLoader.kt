// Stand-in for PubMatic OpenWrap SDK (not served): a native ad loader whose auction has no bid, so every load ends with no fill on the main thread.
package com.pubmatic.sdk.nativead

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import com.pubmatic.sdk.openwrap.core.POBBidEventListener

class POBNativeAdLoader(
    val context: Context,
    val publisherId: String,
    val profileId: Int,
    val adUnitId: String,
    val templateType: POBNativeTemplateType
) {
    private var bidEventListener: POBBidEventListener? = null
    private var adLoaderListener: POBNativeAdLoaderListener? = null

    fun setBidEventListener(listener: POBBidEventListener?) {
        bidEventListener = listener
    }

    fun setAdLoaderListener(listener: POBNativeAdLoaderListener?) {
        adLoaderListener = listener
    }

    fun loadAd() {
        val noAds = POBError(POBError.NO_ADS_AVAILABLE, "No ads available")
        Handler(Looper.getMainLooper()).post {
            val bidListener = bidEventListener
            if (bidListener != null) {
                bidListener.onBidFailed(object : POBBidEvent {
                    override fun proceedToLoadAd() {
                        adLoaderListener?.onFailedToLoad(this@POBNativeAdLoader, noAds)
                    }
                }, noAds)
            } else {
                adLoaderListener?.onFailedToLoad(this, noAds)
            }
        }
    }
}
