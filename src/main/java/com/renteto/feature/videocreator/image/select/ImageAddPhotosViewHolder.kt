/*
 * Binds the add-photos grid item: a tap sends an analytics event, then asks the parent
 * ImageSelectFragment to request permission.
 */
package com.renteto.feature.videocreator.image.select

import app.analytics3.ProtoEventSender
import android.view.View
import com.renteto.core.BaseViewHolder
import com.renteto.data.video.ImageInfo
import events.CommentCountEvent

class ImageAddPhotosViewHolder(view: View) : BaseViewHolder<ImageInfo>(view) {

    override fun bind(model: ImageInfo) {
        super.bind(model)

        itemView.setOnClickListener { v: View? ->
            ProtoEventSender.sendProtoEvent(CommentCountEvent.IMAGE_CLICK_MORE_PHOTOS, null)
            val f = fragment.parentFragment
            // Under any other parent fragment, the tap only sends the event.
            if (f is ImageSelectFragment) {
                val fragment = f
                fragment.requestPermission()
            }
        }
    }
}
