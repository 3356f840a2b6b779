/*
 * Serializable watermark placement: file path, top-left position and size, with size limits and
 * screen-size bases in the companion.
 */
package com.renteto.feature.videocreator.data

import app.work3.DisplayUtils
import java.io.Serializable

data class WaterMark(
    val watermarkFile: String = "",
    val tl_x: Float = 0.9f,
    val tl_y: Float = 0.1f,
    val size: Int = DEFAULT_SIZE
) : Serializable {
    companion object {
        const val BORDER_WIDTH = 10
        const val DEFAULT_SIZE = 48
        const val MAX_SIZE = 72L
        const val MIN_SIZE = 24L
        /**
         * Captured once, when the companion is first initialized.
         */
        val BASE_WIDTH = DisplayUtils.getScreenWidth()
        val BASE_HEIGHT = DisplayUtils.getScreenHeight()
    }
}
