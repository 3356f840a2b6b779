/*
 * Presents an ad session as a full-screen ad: show stores this object through AdBank and starts
 * AdActivity with the returned value as the "ad_key" extra, so the activity can look the ad up.
 */
package com.almevia.android.ads.internal

import android.app.Activity
import android.content.Intent

import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.AdBank
import com.almevia.android.ads.interstitial.InterstitialAd
import com.almevia.android.ads.interstitial.InterstitialAdListener

internal class InterstitialAdImpl(adSession: AdSession) : BaseAdImpl(adSession), InterstitialAd {
    /**
     * Base dismissal handling runs first; the listener is told only when the stored adListener is
     * a non-null InterstitialAdListener.
     */
    override fun onAdDismissed(reason: String?) {
        super.onAdDismissed(reason)
        (adListener as? InterstitialAdListener)?.onAdDismissed()
    }

    override fun setAdListener(listener: InterstitialAdListener) {
        adListener = listener
    }

    override fun show(activity: Activity) {
        activity.startActivity(
                Intent(activity, AdActivity::class.java).putExtra("ad_key", AdBank.put(this))
        )
    }
}
