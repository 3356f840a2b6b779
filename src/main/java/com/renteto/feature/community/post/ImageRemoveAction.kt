/*
 * Removes one selected image: it bumps the refresh counter, deletes the item from the shared list
 * and then passes the item and its index to the preview view model.
 */
package com.renteto.feature.community.post

import androidx.compose.runtime.MutableIntState
import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.image.preview.ImagePreviewViewModel

class ImageRemoveAction(
    private val selectImagesList: ArrayList<ImageInfo>,
    private val item: ImageInfo,
    private val selectedImageModel: ImagePreviewViewModel,
    private val index: Int,
    private val refresh: MutableIntState
): () -> Unit {
    override fun invoke() {
        refresh.intValue++
        selectImagesList.remove(element = item)
        selectedImageModel.onRemoved(
            item,
            index
        )
    }
}
