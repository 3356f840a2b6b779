/*
 * Holds the ordered set of images picked for a short post and reacts to clicks and removals
 * reported through ImageActionDelegate. Every change copies the current set into a new
 * LinkedHashSet and publishes that copy, so observers always receive a new instance. A click opens
 * the preview screen with the whole selection.
 */
package com.renteto.feature.videocreator.image.preview

import androidx.navigation.NavController

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.article.ShortPostCreationFragmentDirections
import com.renteto.feature.videocreator.post.api.UGCShortPostImage

class ImagePreviewViewModel : ViewModel(), ImageActionDelegate {
    val selectedImages = MutableLiveData<LinkedHashSet<ImageInfo>>()
    private lateinit var navController: NavController

    /**
     * Must be called before onClicked; otherwise reading the lateinit navController throws.
     */
    fun init(navController: NavController) {
        this.navController = navController
    }

    fun onAddImage(image: ImageInfo) {
        val images = LinkedHashSet<ImageInfo>()
        selectedImages.value?.let { images.addAll(it) }
        images.add(image)
        selectedImages.setValue(images)
    }

    override fun onClicked(image: ImageInfo, position: Int) {
        navController.navigate(
            ShortPostCreationFragmentDirections.creationToImagePreview(
                keyDocId = "",
                keyImageList = selectedImages.value?.map {
                    // The mapped list keeps the set's insertion order, and position is passed as
                    // the index into it.
                    UGCShortPostImage(it.path)
                }?.toTypedArray(),
                keyVisibleViews = 2,
                keySelectedImageIndex = position
            )
        )
    }

    override fun onRemoved(image: ImageInfo, position: Int) {
        val images = LinkedHashSet(selectedImages.value.orEmpty())
        images.remove(image)
        // postValue, unlike setValue in onAddImage, may be called off the main thread and delivers
        // later.
        selectedImages.postValue(images)
    }
}
