package com.almevia.msp.api

import android.app.Activity
import android.view.View
import com.almevia.msp.adapter.AdNetworkAdapter

/**
 * A full-screen ad; each network's subclass shows it its own way.
 */
abstract class InterstitialAd(adNetworkAdapter: AdNetworkAdapter) : MSPAd(adNetworkAdapter) {
    /**
     * Called when the user asks to give feedback on the ad from the full-screen view.
     */
    var onAdFeedbackListener: View.OnClickListener? = null
        private set

    fun setOnAdFeedbackListener(listener: View.OnClickListener?) {
        onAdFeedbackListener = listener
    }

    abstract fun show(activity: Activity)
}
