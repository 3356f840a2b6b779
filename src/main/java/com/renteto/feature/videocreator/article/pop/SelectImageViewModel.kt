/*
 * Holds the selected images as LiveData in a LinkedHashSet, which keeps insertion order and drops
 * duplicates. As the image action delegate, it ignores clicks and removes images on removal.
 */
package com.renteto.feature.videocreator.article.pop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.image.preview.ImageActionDelegate

class SelectImageViewModel: ViewModel(), ImageActionDelegate {
    val selectedImages = MutableLiveData<LinkedHashSet<ImageInfo>>()

    override fun onClicked(image: ImageInfo, position: Int) {}

    override fun onRemoved(image: ImageInfo, position: Int) {
        val list = selectedImages.value
        // Before any set is posted, a removal does nothing.
        if (list != null) {
            list.remove(image)

            // Trigger change event
            selectedImages.value = list
        }
    }
}
