package com.renteto.feature.video.location

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.News
import com.renteto.infra.image.NBImageView
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

/**
 * One video of a location (or hashtag) landing grid: its cover and title; a tap hands the video
 * to onClick.
 */
open class LocationLandingVideoItem(
    private val video: News,
    private val onClick: (News) -> Unit,
) : ListItem2<LocationLandingVideoItem.VideoItemVH> {

    class VideoItemVH(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val coverIv: NBImageView = root.findViewById(R.id.coverIv)
        val titleTv: TextView = root.findViewById(R.id.titleTv)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getType(): ItemCreator<out VideoItemVH> = creator as ItemCreator<VideoItemVH>

    override fun bind(viewHolder: VideoItemVH?, position: Int) {
        viewHolder ?: return
        viewHolder.coverIv.loadImage(0, 0, video.image)
        viewHolder.titleTv.text = video.title
        viewHolder.itemView.setOnClickListener { onClick(video) }
    }

    companion object {
        /**
         * Shared by every row, so all landing videos report one view type and reuse holders.
         */
        private val creator = LocationLandingVideoInflater()

        @JvmStatic
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): VideoItemVH {
            val root = inflater.inflate(R.layout.item_location_landing_video, parent, false) as ViewGroup
            return VideoItemVH(root)
        }
    }
}
