/*
 * Carries the picker's selection limit, the mutable list of chosen images, and the camera and
 * add-photos flags.
 */
package com.renteto.feature.videocreator.image.select

import com.renteto.data.video.ImageInfo

data class ImageSelectParams(
    val maxSelectedCount: Int = 1,
    val selectedImageList: MutableList<ImageInfo> = mutableListOf(),
    val needCamera: Boolean = false,
    val needAddPhotos: Boolean = false,
)
