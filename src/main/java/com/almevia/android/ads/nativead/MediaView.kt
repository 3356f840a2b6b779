package com.almevia.android.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.MediaViewCarouselRenderer
import com.almevia.android.ads.internal.rendering.MediaViewImageRenderer
import com.almevia.android.ads.internal.rendering.MediaViewRenderer
import com.almevia.android.ads.internal.rendering.MediaViewVideoRenderer
import com.almevia.android.ads.internal.util.viewability.OMMediaEvents

/**
 * Draws a native ad's media: its image, its video (a cover with a play icon when inline playback
 * is off) or its carousel. It holds at most one renderer, replaced when the kind changes.
 * While custom is set the app fills this view itself and ads leave it alone.
 */
class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var custom: Boolean = false

    private var renderer: MediaViewRenderer? = null
    private var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    private var useController: Boolean = true

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageScaleType = scaleType
        (renderer as? MediaViewImageRenderer)?.setImageScaleType(scaleType)
    }

    fun setUseController(useController: Boolean) {
        this.useController = useController
        (renderer as? MediaViewVideoRenderer)?.setUseController(useController)
    }

    private inline fun <reified T : MediaViewRenderer> getRenderer(create: () -> T): T {
        val current = renderer
        if (current is T) return current
        if (current != null) removeView(current)
        return create().also {
            renderer = it
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun setNativeAd(ad: NativeAd?) {
        setNativeAd(ad as? NativeAdImpl, null)
    }

    internal fun setNativeAd(ad: NativeAdImpl?, omMediaEvents: OMMediaEvents?) {
        if (custom) return
        if (ad == null) {
            renderer?.setNativeAd(null, null)
            return
        }
        val target = when (ad.creativeType) {
            NativeAd.CreativeType.VIDEO -> if (AdFeatures.isVideoInlinePlaybackEnabled(ad)) {
                getRenderer { MediaViewVideoRenderer(context).also { it.setUseController(useController) } }
            } else {
                getRenderer { MediaViewImageRenderer(context).also { it.setImageScaleType(imageScaleType) } }
            }
            NativeAd.CreativeType.CAROUSEL -> getRenderer { MediaViewCarouselRenderer(context) }
            else -> getRenderer { MediaViewImageRenderer(context).also { it.setImageScaleType(imageScaleType) } }
        }
        target.setNativeAd(ad, omMediaEvents)
    }

    /**
     * Under an EXACTLY spec the renderer fills this view; otherwise it wraps its content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        renderer?.layoutParams?.let { params ->
            params.width = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY)
                LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
            params.height = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY)
                LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
