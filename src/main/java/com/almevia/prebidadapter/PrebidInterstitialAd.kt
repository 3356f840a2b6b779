/*
 * Shows a loaded interstitial held by an AdRequestState, choosing the display path from its
 * adLoader type. INTERSTITIAL hands the DisplayManager the stored adView and shows the view
 * directly. VAST builds a VideoInterstitialDialog, stores it on the view so
 * PrebidAdapter.destroyAd can later hide and cancel it, and marks whether more pods follow. Show
 * failures are logged and forwarded through view.reportError rather than thrown, while a missing
 * or unsupported adLoader is only logged.
 */
package com.almevia.prebidadapter

import adconfig.AdView2
import adtypes.AdUnitIdentifierType
import app.colorspace.WebClientErrorCallback
import display.DisplayManager
import display.VideoInterstitialDialog
import errors.AdError2
import ads.prebid.AdRequestState
import logging.Logger2
import playback.AdQueue
import playback.PodCollection

import android.app.Activity
import android.util.Log

import com.almevia.msp.api.InterstitialAd

/**
 * PrebidAdapter builds this in its interstitial ready callback from the controller it holds.
 */
class PrebidInterstitialAd(
    adapter: PrebidAdapter,
    private val interstitialAd: AdRequestState
) : InterstitialAd(adapter) {
    override fun show(activity: Activity) {
        when (interstitialAd.adLoader) {
            AdUnitIdentifierType.INTERSTITIAL -> {
                val config: DisplayManager = interstitialAd.view.config
                try {
                    config.setConfig(interstitialAd.view.obstructionManager.adView)
                    config.show(interstitialAd.view.context, interstitialAd.view)
                } catch (e: java.lang.Exception) {
                    Logger2.error(
                        "i",
                        "Interstitial failed to show:" + Log.getStackTraceString(e)
                    )
                    interstitialAd.view.reportError(AdError2("SDK internal error", e.message))
                }
            }

            AdUnitIdentifierType.VAST -> {
                val config: DisplayManager = interstitialAd.view.config
                try {
                    val adView: AdView2 = interstitialAd.view.obstructionManager.adView
                    config.setConfig(adView)
                    val dialog: VideoInterstitialDialog = VideoInterstitialDialog(
                        interstitialAd.view.context, interstitialAd.view, config, adView
                    )
                    interstitialAd.view.videoDialog = dialog
                    val adQueue: AdQueue = interstitialAd.view.obstructionManager.playbackQueue
                    val podData: PodCollection? = adQueue.currentPods()
                    // With 3 pods, currentIndex 1 gives 1 < 2, so true; currentIndex 2 gives
                    // false, and a null pod collection also gives false.
                    dialog.hasNext =
                        podData != null && adQueue.currentIndex < podData.pods.size - 1
                    dialog.closeCallback = WebClientErrorCallback(interstitialAd.view, 1)
                    dialog.show()
                } catch (e: Exception) {
                    Logger2.error(
                        "i",
                        "Video interstitial failed to show:" + Log.getStackTraceString(e)
                    )
                    interstitialAd.view.reportError(AdError2("SDK internal error", e.message))
                }
            }

            null -> {
                Logger2.error("a", "show: Failed. AdUnitIdentifierType is not defined!")
            }

            else -> {
                Logger2.error(
                    "a",
                    "show: Failed. Did you specify correct AdUnitConfigurationType? Supported types: VAST, INTERSTITIAL. Provided type: ${interstitialAd.adLoader}"
                )
            }
        }
    }
}
