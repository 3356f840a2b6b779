package com.renteto.feature.videocreator.post.api

import wb.b_2

/**
 * Keys map through b_2 annotations; size is nullable when no image_size is returned.
 */
data class UploadImageResult(
    @b_2("filename") val fileName: String,
    @b_2("image_size") val size: ImageSize?,
)
