/*
 * Handles the outcome of creating an interstitial for a Unity load request. A creation error is
 * posted to the handler; otherwise the owner's cache decides whether the new ad loads the bid
 * response, with results reported by InterstitialLoadListener.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import app.ads.AdCallbackRunnable
import callbacks.AdCornerRadiusCallback
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError

internal class InterstitialLoadLambda(
    private val handler: Handler,
    private val owner: AdLogger,
    private val adUnitId: String,
    private val bidResponse: String,
    private val callback: MolocoUnityLoadCallback
) : (InterstitialAd?, MolocoAdError.AdCreateError?) -> Unit {
    
    override fun invoke(ad: InterstitialAd?, adCreateError: MolocoAdError.AdCreateError?) {
        if (adCreateError != null) {
            handler.post(
                AdCornerRadiusCallback(
                    callback,
                    adUnitId,
                    adCreateError,
                    3
                ))
        } else {
            val newAd = ad as InterstitialAd
            val existingAd = owner.cache.map[adUnitId]
            if (existingAd != null) {
                // A cached ad that is already loaded wins; the new ad is neither loaded nor
                // destroyed.
                if (existingAd.isLoaded) {
                    handler.post(AdCallbackRunnable(6, callback, adUnitId))
                    return
                } else {
                    // An unloaded cached ad is destroyed before the new one loads.
                    existingAd.destroy()
                }
            }

            newAd.load(
                bidResponse,
                InterstitialLoadListener(owner, adUnitId, newAd, handler, callback)
            )
        }
    }
}
