/*
 * Forwards each interstitial show event (click, hide, show failure, show success) to the Unity
 * show callback by posting a runnable on the handler, so the callback runs later on the handler's
 * thread rather than inside the listener call.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import app.ads.MultiTaskRunnable
import show.ShowSuccessRunnable
import app.work.ShowFailedRunnable
import com.amazon.aps.shared.util.a_2
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class InterstitialShowListener(
    private val handler: Handler,
    private val callback: MolocoUnityShowCallback
) : InterstitialAdShowListener {
    
    override fun onAdClicked(molocoAd: MolocoAd) {
        handler.post(MultiTaskRunnable(8, callback, molocoAd))
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        handler.post(a_2(2, callback, molocoAd))
    }

    /**
     * Show failures pass the MolocoAdError rather than an ad.
     */
    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        handler.post(ShowFailedRunnable(7, callback, molocoAdError))
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        handler.post(ShowSuccessRunnable(2, callback, molocoAd))
    }
}
