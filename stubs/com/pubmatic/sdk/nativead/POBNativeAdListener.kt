// Stand-in for PubMatic OpenWrap SDK (not served): hears a rendered native ad's events.
package com.pubmatic.sdk.nativead

import com.pubmatic.sdk.common.POBError

interface POBNativeAdListener {
    fun onNativeAdRendered(nativeAd: POBNativeAd)

    fun onNativeAdRenderingFailed(nativeAd: POBNativeAd, error: POBError)

    fun onNativeAdImpression(nativeAd: POBNativeAd)

    fun onNativeAdClicked(nativeAd: POBNativeAd)

    fun onNativeAdClicked(nativeAd: POBNativeAd, assetId: String)

    fun onNativeAdLeavingApplication(nativeAd: POBNativeAd)

    fun onNativeAdOpened(nativeAd: POBNativeAd)

    fun onNativeAdClosed(nativeAd: POBNativeAd)
}
