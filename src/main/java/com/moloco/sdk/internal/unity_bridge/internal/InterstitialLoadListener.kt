/*
 * Reports an interstitial load outcome to Unity by posting runnables on the handler, so the
 * callback runs on that handler's thread.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import app.ads.AdDispatchRunnable
import load.LoadFailedRunnable
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class InterstitialLoadListener(
    private val owner: AdLogger,
    private val adUnitId: String,
    private val ad: InterstitialAd,
    private val handler: Handler,
    private val callback: MolocoUnityLoadCallback
) : AdLoad.Listener {
    
    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        handler.post(LoadFailedRunnable(callback, adUnitId, molocoAdError, 1))
    }

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        // Caching happens before posting, so the ad is already in the cache when the success
        // callback runs; failures leave the cache untouched.
        owner.cache.put(adUnitId, ad)
        handler.post(AdDispatchRunnable(7, callback, adUnitId))
    }
}
