/*
 * Stores per-ad feature switches and a feedback click listener in the extras map of BaseAdImpl
 * under fixed keys, and reads them back. Every call casts the BaseAd to BaseAdImpl, so callers
 * must pass that implementation.
 */
package com.almevia.android.ads

import android.view.View

import com.almevia.android.ads.internal.BaseAdImpl

object AdFeatures {

    private const val KEY_ON_FEEDBACK_LISTENER = "_on_ad_feedback_listener"
    private const val KEY_POPUP_CTA_ENABLED = "_popup_cta_enabled"
    private const val KEY_VIDEO_INLINE_PLAYBACK_ENABLED = "_video_inline_playback_enabled"

    fun getOnAdFeedbackListener(ad: BaseAd): View.OnClickListener? {
        return (ad as BaseAdImpl).extras[KEY_ON_FEEDBACK_LISTENER] as? View.OnClickListener
    }

    fun isPopupCtaEnabled(ad: BaseAd): Boolean {
        return (ad as BaseAdImpl).extras[KEY_POPUP_CTA_ENABLED] == true
    }

    /**
     * Unlike the popup flag, this one defaults on: an unset key reads as true, and only a stored
     * false turns it off.
     */
    fun isVideoInlinePlaybackEnabled(ad: BaseAd): Boolean {
        return (ad as BaseAdImpl).extras[KEY_VIDEO_INLINE_PLAYBACK_ENABLED] != false
    }

    fun setOnAdFeedbackListener(ad: BaseAd, listener: View.OnClickListener?) {
        (ad as BaseAdImpl).extras[KEY_ON_FEEDBACK_LISTENER] = listener
    }

    fun setPopupCtaEnabled(ad: BaseAd, enabled: Boolean) {
        (ad as BaseAdImpl).extras[KEY_POPUP_CTA_ENABLED] = enabled
    }

    fun setVideoInlinePlaybackEnabled(ad: BaseAd, enabled: Boolean) {
        (ad as BaseAdImpl).extras[KEY_VIDEO_INLINE_PLAYBACK_ENABLED] = enabled
    }
}
