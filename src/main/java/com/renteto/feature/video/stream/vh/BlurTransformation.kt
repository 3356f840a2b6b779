/*
 * Provides a Coil image transformation that blurs a bitmap. It shrinks the bitmap by a scale
 * factor, then averages each pixel with its neighbours, first along rows and then along columns.
 * Two instances with equal radius and scale are equal and share a cache key. When the scaled size
 * would be empty, the input bitmap is returned unchanged.
 */
package com.renteto.feature.video.stream.vh

import android.graphics.Bitmap

import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(
    private val radius: Int = 25,
    private val scale: Float = 0.5f,
) : Transformation {
    /**
     * The key includes radius and scale, matching equals and hashCode, which also use
     * both.
     */
    override val cacheKey = "${BlurTransformation::class.java.name}-${radius}-${scale}"
    override suspend fun transform(
        input: Bitmap,
        size: Size
    ): Bitmap {
        // The size argument is unused, so the output size depends only on scale.
        return blur(input, scale, radius) ?: input
    }

    override fun equals(other: Any?) =
        (other as? BlurTransformation)?.let { it.radius == radius && it.scale == scale } == true
    /**
     * Uses the same two fields as equals, so equal instances hash alike.
     */
    override fun hashCode() = 31 * radius.hashCode() + scale.hashCode()
}

/**
 * Scales the bitmap down by scale, then box-blurs it horizontally and vertically with the given
 * radius; null when the scaled bitmap would be empty.
 */
private fun blur(input: Bitmap, scale: Float, radius: Int): Bitmap? {
    // Truncates toward zero: a 100x1 input at scale 0.5 gives 50x0, which takes the null path
    // below.
    val width = (input.width * scale).toInt()
    val height = (input.height * scale).toInt()
    if (width <= 0 || height <= 0) {
        return null
    }
    // The copy yields a mutable ARGB_8888 bitmap, which setPixels requires, and its 4-byte pixel
    // layout matches the channel arithmetic in boxBlur.
    val bitmap = Bitmap.createScaledBitmap(input, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
    // A radius below 1 skips blurring but still returns the scaled copy.
    if (radius < 1) {
        return bitmap
    }
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    // Two one-dimensional passes, the second reading the first's output, average over a square of
    // side 2 * radius + 1.
    boxBlur(pixels, width, height, radius, horizontal = true)
    boxBlur(pixels, width, height, radius, horizontal = false)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap
}

private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
    val lines = if (horizontal) height else width
    val length = if (horizontal) width else height
    // Each row or column is copied out first, so the averages read values from before this pass,
    // not ones already overwritten.
    val line = IntArray(length)
    for (l in 0 until lines) {
        for (i in 0 until length) {
            line[i] = pixels[if (horizontal) l * width + i else i * width + l]
        }
        for (i in 0 until length) {
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            var count = 0
            // The window is clamped at the edges, so edge pixels average fewer samples: with
            // radius 2 and length 10, i = 0 averages indices 0..2, a count of 3.
            for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                val c = line[k]
                // ushr reads the top byte as unsigned, so an alpha of 255 stays 255 instead of
                // turning negative.
                a += c ushr 24
                r += (c shr 16) and 0xFF
                g += (c shr 8) and 0xFF
                b += c and 0xFF
                count++
            }
            // Each average of 0..255 values stays within 0..255, so shifting the channels back
            // rebuilds a valid ARGB int.
            pixels[if (horizontal) l * width + i else i * width + l] =
                ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
        }
    }
}
