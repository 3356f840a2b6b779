package com.renteto.feature.videocreator.post.api

import wb.b_2

/**
 * Width and height are plain integers with no range check here.
 */
data class ImageSize(
    @b_2(value = "width")
    val width: Int,
    @b_2(value = "height")
    val height: Int
)
