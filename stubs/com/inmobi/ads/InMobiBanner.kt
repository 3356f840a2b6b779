// Stand-in for InMobi's banner view (InMobi is not served): every load ends in no fill.
package com.inmobi.ads

import android.content.Context
import android.widget.FrameLayout
import com.inmobi.ads.listeners.BannerAdEventListener

class InMobiBanner(context: Context, val placementId: Long) : FrameLayout(context) {
    private var listener: BannerAdEventListener? = null

    fun setBannerSize(widthInDp: Int, heightInDp: Int) {}

    fun setEnableAutoRefresh(enabled: Boolean) {}

    fun setListener(listener: BannerAdEventListener) {
        this.listener = listener
    }

    fun load() {
        listener?.onAdLoadFailed(this, InMobiAdRequestStatus.NO_FILL)
    }

    fun destroy() {
        listener = null
    }
}
