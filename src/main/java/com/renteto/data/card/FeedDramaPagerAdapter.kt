/*
 * Shows one drama cover per News item in a RecyclerView, inflating item_feed_drama_card for each
 * holder and reporting taps through onItemClick. The items list is held as given, so its size and
 * contents decide getItemCount and what gets bound.
 */
package com.renteto.data.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renteto.R
import com.renteto.data.News

class FeedDramaPagerAdapter(
    private val items: List<News>,
    private val onItemClick: (News) -> Unit
) : RecyclerView.Adapter<FeedDramaPagerAdapter.DramaVH>() {

    inner class DramaVH(val view: View) : RecyclerView.ViewHolder(view) {
        private val ivCover: ImageView = view.findViewById(R.id.iv_drama_cover)
        private val ivPlay: ImageView = view.findViewById(R.id.iv_play)

        /**
         * A recycled holder may still have a pending or finished request for another item.
         * Clearing it first stops that cover from showing, or arriving late, on this row.
         */
        fun bind(data: News) {
            // 1. Clear the previously loaded image
            Glide.with(ivCover).clear(ivCover)
            ivCover.setImageDrawable(null)

            // Set on the view as well as in the request, so the placeholder and error drawables
            // are cropped like the loaded cover.
            ivCover.scaleType = ImageView.ScaleType.CENTER_CROP

            // 2. Load Cover
            Glide.with(ivCover)
                .load(data.dramaMetadata.bannerImg)
                .placeholder(R.drawable.drama_pic_default)
                .error(R.drawable.drama_pic_default)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivCover)

            // 3. Click Listener
            view.setOnClickListener { onItemClick(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_drama_card, parent, false)
        return DramaVH(v)
    }

    override fun onBindViewHolder(holder: DramaVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
