/*
 * Binds a possibly null list of carousel items to inflated card rows: each row gets its image
 * loaded through Glide, the item's body and call-to-action text, and a click listener that reports
 * the row view, item and position to onItemClick.
 */
package com.almevia.android.ads.internal.rendering

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.domain.CarouselItem

internal class MediaViewCarouselAdapter: RecyclerView.Adapter<MediaViewCarouselViewHolder>() {

    /**
     * Null counts as an empty list: getItemCount returns 0 and getItem returns null.
     */
    var items: List<CarouselItem>? = null
    var onItemClick: ((View, CarouselItem, Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MediaViewCarouselViewHolder {
        val view  = LayoutInflater.from(parent.context).inflate(
            R.layout._nova_native_media_carousel_item,
            parent,
            false
        )
        return MediaViewCarouselViewHolder(view)
    }

    override fun onBindViewHolder(holder: MediaViewCarouselViewHolder, position: Int) {
        val data = getItem(position)
        Glide.with(holder.imageView).load(data?.image?.url).into(holder.imageView)
        holder.textView.text = data?.body
        holder.button.text = data?.callToAction
        // The listener keeps the item and position from bind time, and a click on a row with no
        // item does nothing.
        holder.itemView.setOnClickListener {
            if(data != null) {
                onItemClick?.invoke(it, data, position)
            }
        }
    }

    private fun getItem(position: Int): CarouselItem? {
        items?.let {
            // Positions outside 0 until size yield null instead of throwing.
            if (position in 0 until it.size) {
                return it[position]
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return items?.size?:0
    }

}
