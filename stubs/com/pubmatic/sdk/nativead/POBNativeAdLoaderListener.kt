// Stand-in for PubMatic OpenWrap SDK (not served): hears the outcome of a native ad load.
package com.pubmatic.sdk.nativead

import com.pubmatic.sdk.common.POBError

interface POBNativeAdLoaderListener {
    fun onAdReceived(adLoader: POBNativeAdLoader, nativeAd: POBNativeAd)

    fun onFailedToLoad(adLoader: POBNativeAdLoader, error: POBError)
}
