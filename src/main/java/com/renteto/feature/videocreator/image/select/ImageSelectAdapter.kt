package com.renteto.feature.videocreator.image.select

import android.view.ViewGroup
import com.renteto.R
import com.renteto.core.BaseViewHolder
import com.renteto.core.ItemListAdapter
import com.renteto.core.ViewHolderFactory
import com.renteto.data.video.ImageInfo

class ImageSelectAdapter : ItemListAdapter<ImageInfo>() {
    var needAddPhotos: Boolean = false
    var needCamera: Boolean = false

    /**
     * The add-photos layout goes only to the empty item the data source appends after the last
     * page, so the last image of an earlier page stays a photo; otherwise position 0 is the camera
     * slot when the camera is offered, also when it is the only row.
     */
    override fun getItemViewLayout(position: Int): Int {
        if (position == itemCount - 1 && needAddPhotos) {
            if (peek(position)?.path.isNullOrEmpty()) {
                return R.layout.item_image_select_add_photos
            }
        } else if (position == 0) {
            if (needCamera) {
                return R.layout.item_image_select_camera
            }
        }
        return R.layout.item_image_select_photo
    }

    /**
     * The view holder type follows the layout id chosen in getItemViewLayout, so both methods must
     * agree on the same layouts.
     */
    override fun getViewHolder(parent: ViewGroup, viewLayout: Int): BaseViewHolder<ImageInfo> {
        if (viewLayout == R.layout.item_image_select_camera) {
            return ImageSelectCameraViewHolder(ViewHolderFactory.create(parent, viewLayout))
        }
        if (viewLayout == R.layout.item_image_select_add_photos) {
            return ImageAddPhotosViewHolder(ViewHolderFactory.create(parent, viewLayout))
        }
        return ImageSelectViewHolder(ViewHolderFactory.create(parent, viewLayout))
    }
}
