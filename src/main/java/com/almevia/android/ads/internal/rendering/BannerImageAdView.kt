/*
 * Banner view that shows the creative's first image, center-cropped and full size, with a marking
 * layout inflated on top, and reports taps on the image to the ad. When the creative lists ad
 * verifications, a native display tracker over this view starts tracking and records an impression
 * on attach, and stops on detach.
 */
package com.almevia.android.ads.internal.rendering

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.almevia.android.ads.R
import com.almevia.android.ads.banner.BannerAdView
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.viewability.OMTracker

internal class BannerImageAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BannerAdView(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)

    /**
     * Created lazily on first use and fixed after that, so it reflects the session present at the
     * first attach.
     */
    private val omTracker: OMTracker? by lazy {
        adSession?.ad?.creative?.adVerifications?.takeIf { it.isNotEmpty() }?.let {
            OMTracker.createNativeDisplayTracker(this, it)
        }
    }

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setOnClickListener(this::onImageClicked)
        addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The marking is inflated after the image is added, so it is drawn above the image.
        LayoutInflater.from(context).inflate(R.layout._nova_banner_ad_marking, this)
    }

    private fun onImageClicked(view: View) {
        ad?.let { it.onAdClicked(this) }
    }

    /**
     * Glide.with refuses a destroyed Activity, so loading is skipped for one that is finishing or
     * destroyed. Any other non-null context passes.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        omTracker?.startTracking()
        omTracker?.trackImpression()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        omTracker?.stopTracking()
    }

    override fun onRenderAd(adSession: AdSession?) {
        val url = adSession?.ad?.creative?.images?.firstOrNull()?.url
        if (isValidContextForGlide(context)) {
            Glide.with(context).load(url).into(imageView)
        }
    }
}
