/*
 * Callbacks for an image's removal or click, each given the image and its position.
 */
package com.renteto.feature.videocreator.image.preview

import com.renteto.data.video.ImageInfo

interface ImageActionDelegate {
    fun onRemoved(image: ImageInfo, position: Int)
    fun onClicked(image: ImageInfo, position: Int)
}
