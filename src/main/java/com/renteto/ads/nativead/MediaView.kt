/*
 * Keeps at most one media renderer child and picks an image, video or carousel renderer from the
 * ad's format each time a NativeAd is bound. Each renderer getter reuses the current renderer if
 * it already has the wanted type. Otherwise it removes the old one and adds a new one centred,
 * copying the stored imageScaleType or useController into it. After the renderer binds, bindAd
 * detaches any playable button and re-adds it only for playable creatives. onMeasure then switches
 * the renderer between filling this view and wrapping its content, based on the parent's measure
 * specs.
 */
package com.renteto.ads.nativead

import V9.AdPayload
import V9.NativeAd
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.almevia.android.ads.internal.rendering.MediaViewCarouselRenderer
import com.almevia.android.ads.internal.rendering.MediaViewImageRenderer
import com.almevia.android.ads.internal.rendering.MediaViewRenderer
import com.almevia.android.ads.internal.rendering.MediaViewVideoRenderer
import com.renteto.ads.R
import ha.OmSessionHandle
import ja.PelriMexFetcher
import ja.AdFormat

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * When true, bindAd returns at once and leaves the current renderer and any playable button as
     * they are.
     */
    var custom: Boolean = false
    /**
     * The single renderer child now attached; null until the first bind of a NativeAd, and
     * replaced rather than stacked when the format changes.
     */
    private var renderer: MediaViewRenderer? = null

    var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
        set(value) {
            field = value
            // The value is pushed at once only into a current image renderer; otherwise it is
            // stored and copied when getImageRenderer creates one.
            when (val r = renderer) {
                is MediaViewImageRenderer -> r.imageScaleType = value
            }
        }

    var useController: Boolean = true
        set(value) {
            field = value
            // The value is pushed at once only into a current video renderer; otherwise it is
            // stored and copied when getVideoRenderer creates one.
            when (val r = renderer) {
                is MediaViewVideoRenderer -> r.useController = value
            }
        }

    private fun getCarouselRenderer(): MediaViewCarouselRenderer {
        val r = renderer
        if (r is MediaViewCarouselRenderer) {
            return r
        }
        // Removing the old renderer before adding the new one keeps a single renderer child, so
        // the params onMeasure edits belong to the visible renderer.
        if (r != null) removeView(r)
        return MediaViewCarouselRenderer(context).also { nr ->
            renderer = nr
            addView(nr, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    private fun getImageRenderer(): MediaViewImageRenderer {
        val r = renderer
        if (r is MediaViewImageRenderer) {
            return r
        }
        if (r != null) removeView(r)
        return MediaViewImageRenderer(context).also { nr ->
            nr.imageScaleType = imageScaleType
            renderer = nr
            addView(nr, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    private fun getVideoRenderer(): MediaViewVideoRenderer {
        val r = renderer
        if (r is MediaViewVideoRenderer) {
            return r
        }
        if (r != null) removeView(r)
        return MediaViewVideoRenderer(context).also { nr ->
            nr.useController = useController
            renderer = nr
            addView(nr, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun bindAd(ad: PelriMexFetcher?, handle: OmSessionHandle?) {
        // A null ad, as unbind passes, or any non-NativeAd also falls through without change, so
        // the renderer stays attached.
        if (custom) return

        if (ad is NativeAd) {
            val nativeAd = ad
            // Example: a VIDEO ad followed by an IMAGE ad removes the video renderer and adds an
            // image renderer with the current imageScaleType. BUNDLE and INTERACTIVE_ENDCARD share
            // the image renderer.
            val target = when (nativeAd.format) {
                AdFormat.IMAGE -> getImageRenderer()
                AdFormat.VIDEO -> getVideoRenderer()
                AdFormat.CAROUSEL -> getCarouselRenderer()
                AdFormat.BUNDLE, AdFormat.INTERACTIVE_ENDCARD -> getImageRenderer()
            }
            target.bindAd(nativeAd, handle)

            // Renderers with a dedicated children container get the button inside it; other
            // renderers receive it directly.
            val container = target.findViewById<ViewGroup?>(R.id.general_media_view_children_container) ?: target
            val payload = ad as? AdPayload
            // the playable button is detached first and re-added only for playable creatives
            val existingPlayableButton = container.findViewById<View>(R.id.general_media_view_playable_button)
            // The detached view stays in existingPlayableButton, so a later playable bind reuses
            // it instead of inflating again.
            existingPlayableButton?.parent?.let { if (it is ViewGroup) it.removeView(existingPlayableButton) }
            if (payload != null) {
                val creative = payload.response.bid.creative
                val isPlayable = (creative.type == "PLAYABLE_IMAGE" || creative.type == "PLAYABLE_VIDEO")
                // Only these two type strings count, and a playable type whose playable field is
                // null still gets no button.
                if (isPlayable && creative.playable != null) {
                    // Inflating with attachToRoot false takes layout params from the container,
                    // while addView does the actual attaching.
                    container.addView(
                        existingPlayableButton ?: LayoutInflater.from(container.context).inflate(
                            R.layout.general_media_view_playable_button,
                            container,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * An EXACTLY spec means the parent fixed this view's size, so the renderer is stretched to
     * MATCH_PARENT; AT_MOST or UNSPECIFIED lets it wrap. Example: an exact width with an AT_MOST
     * height gives the renderer MATCH_PARENT width and WRAP_CONTENT height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        renderer?.layoutParams?.let { params ->
            params.width =
                if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY)
                    LayoutParams.MATCH_PARENT
                else
                    LayoutParams.WRAP_CONTENT
            params.height =
                if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY)
                    LayoutParams.MATCH_PARENT
                else
                    LayoutParams.WRAP_CONTENT
        }
        // The params are edited before super.onMeasure, so FrameLayout measures the renderer with
        // them in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
