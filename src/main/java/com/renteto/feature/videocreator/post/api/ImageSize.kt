/*
 * Gson model holding an image's integer width and height.
 */
package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

data class ImageSize(
    @SerializedName(value = "width")
    val width: Int,
    @SerializedName(value = "height")
    val height: Int
)
