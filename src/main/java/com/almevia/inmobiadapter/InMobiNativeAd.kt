/*
 * Native ad whose Builder creates InMobiNativeAd objects and whose view preparation is forwarded
 * to the ad network adapter.
 */
package com.almevia.inmobiadapter

import com.almevia.msp.api.NativeAd

class InMobiNativeAd(inmobiAdapter: InMobiAdapter, nativeAdBuilder: NativeAd.Builder): NativeAd(inmobiAdapter, nativeAdBuilder) {

    override fun prepareViewForInteraction(nativeAdView: Any) {
        getAdNetworkAdapter().prepareViewForInteraction(this, nativeAdView)
    }

    class Builder(private val adNetworkAdapter: InMobiAdapter): NativeAd.Builder(adNetworkAdapter) {

        override fun build(): NativeAd {
            // Hands the builder itself, along with the adapter, to the NativeAd superclass
            // constructor.
            return InMobiNativeAd(adNetworkAdapter, this)
        }
    }

}
