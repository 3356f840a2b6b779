// Stand-in for InMobi's native ad (InMobi is not served): every load ends in no fill, so it has
// no assets.
package com.inmobi.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.inmobi.ads.listeners.NativeAdEventListener

class InMobiNative(context: Context, val placementId: Long, private val listener: NativeAdEventListener) {
    val adTitle: String? = null
    val adDescription: String? = null
    val adCtaText: String? = null
    val isVideo: Boolean? = null

    fun load() {
        listener.onAdLoadFailed(this, InMobiAdRequestStatus.NO_FILL)
    }

    fun getPrimaryViewOfWidth(context: Context, convertView: View?, parent: ViewGroup, width: Int): View? = null

    fun reportAdClickAndOpenLandingPage() {}

    fun destroy() {}
}
