package com.almevia.android.ads

import android.content.Context
import android.util.TypedValue

/**
 * Holds an ad width and height in dp and converts them to pixels using the display metrics of a
 * context.
 */
data class AdSize(val width: Int, val height: Int) {

    companion object {
        @JvmStatic
        val BANNER = AdSize(320, 50)
        @JvmStatic
        val INVALID = AdSize(0, 0)
        @JvmStatic
        val MEDIUM_RECTANGLE = AdSize(300, 250)
    }

    fun getHeightInPixels(context: Context): Int {
        // Non-negative values are scaled by display density and truncated, so 50 dp at density
        // 2.625 gives 131 px. Negative values come back unchanged.
        return if (height >= 0) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                height.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        } else {
            height
        }
    }

    fun getWidthInPixels(context: Context): Int {
        return if (width >= 0) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                width.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        } else {
            width
        }
    }
}
