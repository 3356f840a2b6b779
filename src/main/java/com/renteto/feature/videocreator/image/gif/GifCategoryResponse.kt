/*
 * Pairs a locale-like string with a list of GIF category items.
 */
package com.renteto.feature.videocreator.image.gif

data class GifCategoryResponse(
    val locate: String?,
    val tags: List<GifCategoryItem>?
)
