package com.renteto.feature.ads

import androidx.core.widget.NestedScrollView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Shifts its own content by its on-screen offset inside the nearest NestedScrollView ancestor, producing a
 * parallax effect while that ancestor scrolls.
 */
class ParallaxFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val onScrollChangeListener: View.OnScrollChangeListener =
        View.OnScrollChangeListener { v: View?, sx: Int, sy: Int, oldSx: Int, oldSy: Int ->
            val newScrollY = computeScrollY(this)
            scrollY = newScrollY
        }

    private var scrollingParent: View? = null

    // The listener is attached only if a NestedScrollView ancestor exists when the view joins the window;
    // otherwise scrolling has no effect.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollingParent =
            findScrollingParent(this).also {
                it?.setOnScrollChangeListener(onScrollChangeListener)
            }
    }

    // Clearing the listener and reference here keeps the scrolling parent from holding this view
    // after it leaves the window.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollingParent?.setOnScrollChangeListener(null)
        scrollingParent = null
    }

    // Sums each ancestor's y and subtracts each ancestor's scroll until the scrolling parent or
    // the content root, so the result is the offset relative to that boundary.
    private fun computeScrollY(view: View): Int {
        var scrollY = view.y.toInt()
        var v: View = view
        while (true) {
            val parent = v.parent!!
            if (parent !is View) break
            v = parent
            scrollY -= v.scrollY
            // The boundary's own y is not added, keeping the result relative to it.
            if (v == scrollingParent || v.id == android.R.id.content) break
            scrollY += v.y.toInt()
        }
        return scrollY
    }

    private fun findScrollingParent(view: View): View? {
        var v: View = view
        while (true) {
            val parent = v.parent!!
            if (parent !is View) return null
            v = parent
            if (v is NestedScrollView) return v
        }
    }
}
