/*
 * A native ad whose Builder produces this class and whose view preparation is handed to the
 * adapter that created it, passing itself along with the view.
 */
package com.almevia.pubmaticadapter

import com.almevia.msp.api.NativeAd

class PubMaticNativeAd(
  adapter: PubMaticAdapter,
  nativeAdBuilder: NativeAd.Builder
): NativeAd(adapter, nativeAdBuilder) {
  internal class Builder(
    private val adNetworkAdapter: PubMaticAdapter
  ): NativeAd.Builder(adNetworkAdapter) {
    override fun build(): NativeAd = PubMaticNativeAd(adNetworkAdapter, this)
  }

  override fun prepareViewForInteraction(nativeAdView: Any) {
    getAdNetworkAdapter().prepareViewForInteraction(this, nativeAdView)
  }

}
