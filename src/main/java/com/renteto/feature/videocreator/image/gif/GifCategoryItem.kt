/*
 * Holds one GIF category's search term, path, image and name.
 */
package com.renteto.feature.videocreator.image.gif

data class GifCategoryItem(
    val searchterm: String?,
    val path: String?,
    val image: String?,
    val name: String?
)
