// Stand-in for PubMatic OpenWrap SDK (not served): a loaded native ad; no loader hands one out here, so rendering only reports failure.
package com.pubmatic.sdk.nativead

import android.view.View

import com.pubmatic.sdk.common.POBError

class POBNativeAd {
    fun renderAd(view: View, listener: POBNativeAdListener?) {
        listener?.onNativeAdRenderingFailed(this, POBError(POBError.NO_ADS_AVAILABLE, "No ads available"))
    }

    fun registerViewForInteraction(view: View, clickableViews: List<View>, listener: POBNativeAdListener?) {}

    fun destroy() {}
}
