package com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.OnLocalNewsVideoItemClickListener
import com.renteto.infra.image.NBImageView

/**
 * One local news video of the module shown by its cover image and title; a tap opens the video.
 */
class LocalNewsImageItemVH(
    itemView: View,
    itemWidth: Int,
    private val listener: OnLocalNewsVideoItemClickListener?
) : RecyclerView.ViewHolder(itemView) {
    private val coverView: NBImageView = itemView.findViewById(R.id.iv_local_news_cover)
    private val titleView: TextView = itemView.findViewById(R.id.tv_local_news_title)

    init {
        itemView.layoutParams = itemView.layoutParams.apply { width = itemWidth }
    }

    fun setData(news: News, position: Int, channel: Channel?, size: Int) {
        coverView.loadImage(news.image)
        titleView.text = news.title
        itemView.setOnClickListener { listener?.onClickVideo(news, position) }
    }
}
