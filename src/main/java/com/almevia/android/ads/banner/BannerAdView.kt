/*
 * Sizes a banner frame from its adSize and hands each newly assigned session to the subclass for
 * rendering. Measurement fixes the width from adSize first, then derives the height from that
 * width to keep the ad's proportions. The view registers its current ad with a lazily created
 * helper on attach and unregisters on detach.
 */
package com.almevia.android.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.almevia.android.ads.AdSize
import com.almevia.android.ads.internal.BannerAdImpl
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.AdViewHelper

abstract class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var ad: BannerAdImpl? = null

    /**
     * This property is set when a new adSession is offered to render
     */
    var adSession:AdSession? = null
        set(value) {
            // Only a session that differs by equals reaches onRenderAd, and setting null after a
            // session passes null to it.
            if(field != value) {
                field = value
                onRenderAd(value)
            }
        }

    /**
     * This method is called when new adSession is requested to render
     */
    abstract fun onRenderAd(adSession: AdSession?)

    var adSize:AdSize? = null

    private val adViewHelper: AdViewHelper by lazy { AdViewHelper(this) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The ad value held at attach time is what gets registered.
        adViewHelper.register(ad)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adViewHelper.unregister()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = widthMeasureSpec
        val width = adSize?.getWidthInPixels(context) ?: 0
        // With no positive adSize width, the parent's width spec is used unchanged.
        if (width > 0) {
            spec = MeasureSpec.makeMeasureSpec(
                View.resolveSize(width, widthMeasureSpec),
                MeasureSpec.EXACTLY
            )
        }

        val height = adSize?.getHeightInPixels(context) ?: 0
        // Keep the ad's aspect ratio when a width is known
        val scaledHeight = if (height > 0) {
            if (width > 0) {
                MeasureSpec.makeMeasureSpec(
                    View.resolveSize(
                        MeasureSpec.getSize(spec) * height / width,
                        heightMeasureSpec
                    ),
                    MeasureSpec.EXACTLY
                )
            } else {
                MeasureSpec.makeMeasureSpec(
                    View.resolveSize(height, heightMeasureSpec),
                    MeasureSpec.EXACTLY
                )
            }
        } else {
            // With no positive height, the parent's height spec is kept as given.
            heightMeasureSpec
        }

        super.onMeasure(spec, scaledHeight)
    }
}
