package com.renteto.feature.video.stream.vh

import android.graphics.Bitmap

import f6.g_2

import h6.a_2

class BlurTransformation(
    private val radius: Int = 25,
    private val scale: Float = 0.5f,
) : a_2 {
    /**
     * The key includes radius but not scale, matching equals and hashCode, which also ignore
     * scale.
     */
    override val cacheKey = "${BlurTransformation::class.java.name}-${radius}"
    override suspend fun transform(
        input: Bitmap,
        size: g_2
    ): Bitmap {
        // Falls back to the unblurred input when blurring yields null.
        return blur(input, scale, radius) ?: input
    }

    override fun equals(other: Any?) = (other as? BlurTransformation)?.radius == radius
    override fun hashCode() = radius.hashCode()
}
