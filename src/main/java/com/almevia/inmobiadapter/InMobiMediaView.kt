/*
 * Renders an InMobi native ad's primary view inside a FrameLayout, sized to the container's width.
 * The view is built only once the width is positive, so setNativeAd may render nothing until a
 * layout pass with changed bounds calls render again.
 */
package com.almevia.inmobiadapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.inmobi.ads.InMobiNative

class InMobiMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var ad: InMobiNative? = null

    private fun render() {
        removeAllViewsInLayout()
        // Children are removed first, so each render leaves at most one primary view; a width of
        // zero stops here and leaves the container empty.
        if(width <= 0) return
        ad?.getPrimaryViewOfWidth(context, this, this, width)?.let {
            addView(it)
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if(changed) render()
    }

    fun setNativeAd(ad: InMobiNative) {
        this.ad = ad
        render()
    }
}
