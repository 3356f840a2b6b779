/*
 * Adds two ViewPager2 extensions used by the drama carousel. One scales and fades pages by their
 * distance from centre. The other pads the inner RecyclerView so neighbouring pages peek in from
 * both sides, and spaces the pages apart.
 */
package com.renteto.feature.newslist.vh

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

fun ViewPager2.enableScaleTransformer(
    minScale: Float = 0.92f,
    minAlpha: Float = 0.9f
) {
    val composite = CompositePageTransformer()
    composite.addTransformer(
        ViewPager2.PageTransformer { page, position ->
            // position: -1..1 typically (0 = centered)
            val absPos = abs(position)
            // Linear in distance: with minScale 0.92, position 0 gives 1.0 and position ±0.5 gives
            // 0.96. Beyond ±1 the scale drops below minScale.
            val scale = minScale + (1 - minScale) * (1 - absPos)
            page.scaleY = scale
            page.scaleX = scale
            // With minAlpha 0.95, a page at ±0.5 gets alpha 0.975.
            page.alpha = minAlpha + (1 - minAlpha) * (1 - absPos)
            page.cameraDistance = 8000f
        }
    )
    this.setPageTransformer(composite)
}

/**
 * Padding sets the peek on each side. The decoration adds spacePx to both sides of every page, so
 * adjacent pages sit 2 × spacePx apart. It is added only when the RecyclerView has no decorations
 * yet. The call also sets offscreenPageLimit to 1.
 */
fun ViewPager2.enableSidePeek(peekDp: Int = 32, pageSpacingDp: Int = 8) {
    val rv = this.getChildAt(0) as RecyclerView
    rv.clipToPadding = false
    rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

    val density = this.resources.displayMetrics.density
    // Rounds to the nearest pixel: 24 dp at density 2.625 is 63.5, which becomes 63 px.
    val peekPx = (peekDp * density + 0.5f).toInt()
    val spacePx = (pageSpacingDp * density + 0.5f).toInt()

    // Show “peeks” of neighbors on each side
    rv.setPadding(peekPx, 0, peekPx, 0)

    // Visual spacing between pages
    if (rv.itemDecorationCount == 0) {
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                outRect.left = spacePx
                outRect.right = spacePx
            }
        })
    }

    // Keep only adjacent pages alive
    this.offscreenPageLimit = 1
}
