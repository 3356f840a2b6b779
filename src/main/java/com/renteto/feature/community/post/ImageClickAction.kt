/*
 * Wraps a tap on one image as a no-argument function that reports that image and its index to the
 * preview view model.
 */
package com.renteto.feature.community.post

import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.image.preview.ImagePreviewViewModel

class ImageClickAction(
    private val selectedImageModel: ImagePreviewViewModel,
    private val item: ImageInfo,
    private val index: Int
): () -> Unit {
    override fun invoke() {
        selectedImageModel.onClicked(item, index)
    }
}
