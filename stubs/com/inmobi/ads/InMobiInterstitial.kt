// Stand-in for InMobi's interstitial (InMobi is not served): every load ends in no fill.
package com.inmobi.ads

import android.content.Context
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InMobiInterstitial(context: Context, val placementId: Long, private val listener: InterstitialAdEventListener) {
    fun load() {
        listener.onAdLoadFailed(this, InMobiAdRequestStatus.NO_FILL)
    }

    fun show() {}
}
