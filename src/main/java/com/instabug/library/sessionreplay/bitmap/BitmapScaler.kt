/*
 * Shrinks a bitmap to a quarter of each side, but when that would put either side below minSize,
 * scales so the shorter side equals minSize, keeping the aspect ratio.
 */
package com.instabug.library.sessionreplay.bitmap

import android.graphics.Bitmap
import kotlin.math.min

internal class BitmapScaler(private val minSize: Int = 400) : b {

    override fun a(bitmap: Bitmap): Bitmap {
        val (width, height) = computeScaledSize(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private fun computeScaledSize(width: Int, height: Int): Pair<Int, Int> {
        var newWidth = width * 0.25
        var newHeight = height * 0.25

        // Example: 1080x2400 gives 270x600; 270 < 400, so the factor 400/1080 yields 400x888. A
        // 200x300 bitmap is enlarged to 400x600.
        if (newWidth < minSize || newHeight < minSize) {
            val scaleFactor = minSize / min(width, height).toDouble()
            newWidth = width * scaleFactor
            newHeight = height * scaleFactor
        }

        return newWidth.toInt() to newHeight.toInt()
    }
}
