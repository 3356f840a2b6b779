/*
 * Shows an ad's media as one Glide-loaded, centered ImageView, plus a play icon that is created
 * lazily and shown only for video creatives. setNativeAd picks the branch from the creative type
 * and sets background, clickability, scale type and source. onMeasure widens the image to fill any
 * exact size it is given. Glide loads are skipped when the context is an Activity that is
 * finishing or destroyed.
 */
package com.almevia.android.ads.internal.rendering

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.nativead.NativeAd

internal class MediaViewImageRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MediaViewRenderer(
    context, attrs, defStyleAttr
) {
    private val imageView = ImageView(context)
    /**
     * Stays null until the first video ad and is then reused, so hiding it for an image ad is a
     * no-op before that.
     */
    private var overlayView: ImageView? = null

    /**
     * Used only when the creative has no scale type, and it takes effect on the next setNativeAd
     * call.
     */
    private var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    init {
        addView(
            imageView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageScaleType = scaleType
    }

    /**
     * The icon is added once, and later calls leave the view tree unchanged.
     */
    private fun ensureOverlayPlayIconAttached() {
        if (overlayView == null) {
            overlayView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.ic_dark_play_normal)
            }

            val sizeDp = 40
            // At density 2.625, 40 dp gives 105 px.
            val sizePx = (sizeDp * resources.displayMetrics.density).toInt()
            val layoutParams = FrameLayout.LayoutParams(sizePx, sizePx, Gravity.CENTER)

            addView(overlayView, layoutParams)
        }
    }

    /**
     * Glide.with rejects a destroyed Activity, and any non-Activity context passes this check.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) {
            return !context.isDestroyed && !context.isFinishing
        }
        return true
    }

    private fun setImageUri(uri: String?) {
        if (isValidContextForGlide(context)) {
            Glide.with(context).load(uri).into(imageView)
        }
    }

    private fun setVideoUri(uri: String?) {
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView)
        }
    }

    /**
     * The params are rewritten before super.onMeasure so the child is measured with them: EXACTLY
     * gives MATCH_PARENT, while AT_MOST and UNSPECIFIED give WRAP_CONTENT.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val params = imageView.layoutParams
        if (params != null) {
            params.width =
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
                    ViewGroup.LayoutParams.MATCH_PARENT
                else
                    ViewGroup.LayoutParams.WRAP_CONTENT
            params.height =
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
                    ViewGroup.LayoutParams.MATCH_PARENT
                else
                    ViewGroup.LayoutParams.WRAP_CONTENT
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setNativeAd(ad: NativeAdImpl?) {
        val creativeType = ad?.creativeType

        // Video shows the cover URL when present, otherwise the video URL through an asBitmap() request;
        // black fills letterboxed space.
        if (creativeType == NativeAd.CreativeType.VIDEO) {
            imageView.setBackgroundColor(Color.BLACK)
            imageView.isClickable = false
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER

            val uri = ad?.creative?.video?.coverUrl
            val videoUri = ad?.creative?.video?.videoUrl

            // An empty cover URL counts as absent.
            if (!uri.isNullOrEmpty()) {
                setImageUri(uri)
            } else {
                setVideoUri(videoUri)
            }

            ensureOverlayPlayIconAttached()
            overlayView?.visibility = View.VISIBLE
        } else {
            imageView.background = null
            // The flag is inverted, so the image is clickable when isImageClickable is false or
            // missing, including for a null ad.
            imageView.isClickable = !(ad?.creative?.isImageClickable ?: false)
            // The creative's own scale type wins over the one set through setImageScaleType.
            imageView.scaleType = ad?.creative?.imageScaleType ?: imageScaleType

            // A null ad or an empty image list gives a null uri, which is still passed to Glide.
            val uri = ad?.images?.firstOrNull()?.uri
            setImageUri(uri)

            // This hides an icon left over from an earlier video ad.
            overlayView?.visibility = View.GONE
        }
    }


}
