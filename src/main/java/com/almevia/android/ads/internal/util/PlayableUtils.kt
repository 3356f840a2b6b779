package com.almevia.android.ads.internal.util

import android.content.Context
import android.content.Intent

import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.domain.PlayableClickAreaMode
import com.almevia.android.ads.internal.domain.TrackingEvent

/**
 * Playable ads: a creative with a playable game opens it full screen (AdActivity) when the ad is
 * tapped in its play area or when its video has played to the end.
 */
internal object PlayableUtils {
    fun isPlayableAd(ad: BaseAdImpl): Boolean {
        return ad.adSession.ad.creative.playable != null
    }

    /**
     * True when the click opened the playable; inside the playable screen itself clicks go on to
     * the ad's landing page.
     */
    fun showPlayableOnAdClicked(context: Context, ad: BaseAdImpl, clickAreaName: String?): Boolean {
        val playable = ad.adSession.ad.creative.playable ?: return false
        if (context is AdActivity) return false
        if (playable.clickAreaMode == PlayableClickAreaMode.MEDIA && clickAreaName != "media") return false
        ad.adSession.onAdEvent(TrackingEvent.EVENT_TYPE_PLAYABLE_TAP_TO_TRY, reason = clickAreaName)
        showPlayable(context, ad)
        return true
    }

    fun showPlayableOnVideoComplete(context: Context, ad: BaseAdImpl) {
        if (isPlayableAd(ad)) {
            showPlayable(context, ad)
        }
    }

    private fun showPlayable(context: Context, ad: BaseAdImpl) {
        val intent = Intent(context, AdActivity::class.java).putExtra("ad_key", AdBank.put(ad))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
