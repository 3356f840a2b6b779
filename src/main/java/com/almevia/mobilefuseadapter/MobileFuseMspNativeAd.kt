/*
 * Gives the platform a native ad type whose view binding goes back to MobileFuseAdapter, built
 * through a builder that wraps the adapter.
 */
package com.almevia.mobilefuseadapter

import com.almevia.msp.api.NativeAd

class MobileFuseMspNativeAd(
    mobileFuseAdapter: MobileFuseAdapter,
    nativeAdBuilder: NativeAd.Builder
) : NativeAd(mobileFuseAdapter, nativeAdBuilder) {

    override fun prepareViewForInteraction(nativeAdView: Any) {
        // Hands this ad and the view to the adapter, which registers them on the native ad it
        // holds.
        getAdNetworkAdapter().prepareViewForInteraction(this, nativeAdView)
    }

    class Builder(private val adNetworkAdapter: MobileFuseAdapter) :
        NativeAd.Builder(adNetworkAdapter) {
        override fun build(): NativeAd {
            return MobileFuseMspNativeAd(adNetworkAdapter, this)
        }
    }
}
