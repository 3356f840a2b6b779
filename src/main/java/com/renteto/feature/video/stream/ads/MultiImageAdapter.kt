/*
 * Shows each string of a nullable list as a full-size ImageView loaded with Glide and forwards
 * clicks with the view, item and position; a null list gives zero items.
 */
package com.renteto.feature.video.stream.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class MultiImageAdapter(
    private val items: List<String>?,
    private val onItemClick: ((View, String, Int) -> Unit)? = null
) : RecyclerView.Adapter<ImageViewHolder>() {
    private fun getItem(position: Int): String? {
        // Guards against positions outside the list, returning null instead.
        if (position in 0 until itemCount) {
            return items?.get(position)
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.let { ImageViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        Glide.with(holder.imageView).load(item).into(holder.imageView)
        // The listener is set on each bind, so a recycled holder reports its current item; clicks
        // on a null item are dropped.
        holder.itemView.setOnClickListener { view ->
            if (item != null) onItemClick?.invoke(view, item, position)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
