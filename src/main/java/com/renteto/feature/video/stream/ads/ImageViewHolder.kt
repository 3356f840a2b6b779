/*
 * Wraps a bare ImageView as a RecyclerView item, exposing it already typed.
 */
package com.renteto.feature.video.stream.ads

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView
}
