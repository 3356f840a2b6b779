package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.util.viewability.OMMediaEvents

/**
 * What MediaView draws a native ad's media with: an image, a video or a carousel renderer.
 * Renderers without media events take the ad alone.
 */
internal abstract class MediaViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    open fun setNativeAd(ad: NativeAdImpl?) {}

    open fun setNativeAd(ad: NativeAdImpl?, omMediaEvents: OMMediaEvents?) {
        setNativeAd(ad)
    }
}
