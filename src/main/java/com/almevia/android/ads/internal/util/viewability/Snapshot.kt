/*
 * Holds one immutable sample of a view's on-screen bounds and visible rectangle in pixels,
 * together with the display density and viewport size, and derives the visible area and its
 * percentage.
 */
package com.almevia.android.ads.internal.util.viewability

internal class Snapshot constructor(
    val updatedAt: Long,
    val density: Float,

    val viewportWidth: Int,
    val viewportHeight: Int,

    val viewTop: Int,
    val viewLeft: Int,
    val viewRight: Int,
    val viewBottom: Int,

    val visibleTop: Int,
    val visibleLeft: Int,
    val visibleRight: Int,
    val visibleBottom: Int
) {
    /**
     * Integer division truncates, so a 50x40 visible area on a 100x100 view gives 2000*100/100/100
     * = 20; a view with no width or height reports 0.
     */
    val visiblePercent: Int
        get() {
            val viewWidth = viewRight - viewLeft
            val viewHeight = viewBottom - viewTop
            return if (viewWidth > 0 && viewHeight > 0) {
                visiblePixels.times(100).div(viewWidth).div(viewHeight).toInt()
            } else 0
        }

    /**
     * Any empty or inverted rectangle gives 0, and the product is taken as Long.
     */
    val visiblePixels: Long
        get() {
            val w = visibleRight - visibleLeft
            val h = visibleBottom - visibleTop
            return if (w > 0 && h > 0) w.toLong().times(h) else 0
        }
}
