/*
 * Passes a video native ad from the launching code to the browser through AdBank. putAdToIntent
 * stores the ad and puts only its returned key in the intent, and obtain looks the key up again
 * and wraps the ad. attach then binds the ad to the media_header video view inside the app bar,
 * squares the view for vertical video, and sets playback to start automatically from a
 * non-negative position.
 */
package com.almevia.android.ads.browser

import android.content.Intent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.MediaViewVideoRenderer2
import com.almevia.android.ads.internal.util.AdBank
import com.almevia.android.ads.nativead.NativeAd

internal class BrowserMediaHeader(val ad: NativeAdImpl) {
    companion object {
        private const val EXTRA_MEDIA_HEADER_AD_KEY = "media_header_ad_key"

        /**
         * Returns null when the intent has no key or the stored object is not a NativeAdImpl;
         * BrowserActivity then uses the layout without a header.
         */
        fun obtain(intent: Intent): BrowserMediaHeader? {
            val ad = getAdFromIntent(intent)

            return if (ad != null) {
                BrowserMediaHeader(ad)
            } else null
        }

        fun putAdToIntent(ad: NativeAdImpl, intent: Intent) {
            // Only video creatives that have video data are stored; otherwise the intent is left
            // unchanged and no header is shown.
            if (ad.creativeType == NativeAd.CreativeType.VIDEO && ad.creative.video != null) {
                val key = AdBank.put(ad)
                intent.putExtra(EXTRA_MEDIA_HEADER_AD_KEY, key)
            }
        }

        fun getAdFromIntent(intent: Intent): NativeAdImpl? {
            return intent.getStringExtra(EXTRA_MEDIA_HEADER_AD_KEY)
                ?.let { AdBank.get(it) }
                ?.let { if (it is NativeAdImpl) it else null }
        }
    }

    fun attach(container: ViewGroup?) {
        val mediaView = container?.findViewById<MediaViewVideoRenderer2>(R.id.media_header)

        if (mediaView != null) {
            val video = ad.creative.video
            if (video?.isVertical == true) {
                val lp = mediaView.layoutParams as? ConstraintLayout.LayoutParams
                if (lp != null) {
                    // "h,1:1" constrains the height to equal the width, so a vertical video gets a
                    // square frame.
                    lp.dimensionRatio = "h,1:1"
                }
            }

            val adState = ad.adSession.adPlaybackState
            // A negative position is reset to 0, and playWhenReady is forced on so the video plays
            // once attached.
            if (adState.position < 0) {
                adState.position = 0
            }
            if (!adState.playWhenReady) {
                adState.playWhenReady = true
            }

            // Binding comes after the shared playback state has been adjusted.
            mediaView.setNativeAd(ad, null)
        }
    }
}
