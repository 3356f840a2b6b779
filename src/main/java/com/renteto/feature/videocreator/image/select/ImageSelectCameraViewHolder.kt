/*
 * Binds the camera grid item: a tap makes the hosting ImageSelectActivity start a capture, and
 * with no activity or another activity type the tap does nothing.
 */
package com.renteto.feature.videocreator.image.select

import android.view.View
import com.renteto.core.BaseViewHolder
import com.renteto.data.video.ImageInfo

class ImageSelectCameraViewHolder(view: View) : BaseViewHolder<ImageInfo>(view) {

    override fun bind(model: ImageInfo) {
        super.bind(model)
        itemView.setOnClickListener { v: View? ->
            if (fragment.activity != null && fragment.activity is ImageSelectActivity) {
                val activity: ImageSelectActivity = fragment.activity as ImageSelectActivity
                activity.takeCamera()
            }
        }
    }
}
