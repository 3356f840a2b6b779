/*
 * Shows the wrapped POBInterstitial only when it reports ready; otherwise show does nothing, and
 * the activity argument goes unused.
 */
package com.almevia.pubmaticadapter

import android.app.Activity
import com.almevia.msp.api.InterstitialAd
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial

internal class PubMaticInterstitialAd(adapter: PubMaticAdapter, private val interstitialAd: POBInterstitial): InterstitialAd(adapter) {
  override fun show(activity: Activity) {
    if (interstitialAd.isReady())
      interstitialAd.show()
  }
}
