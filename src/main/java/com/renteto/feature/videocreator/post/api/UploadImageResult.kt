package com.renteto.feature.videocreator.post.api

import com.google.gson.annotations.SerializedName

/**
 * Keys map through SerializedName annotations; size is nullable when no image_size is returned.
 */
data class UploadImageResult(
    @SerializedName("filename") val fileName: String,
    @SerializedName("image_size") val size: ImageSize?,
)
