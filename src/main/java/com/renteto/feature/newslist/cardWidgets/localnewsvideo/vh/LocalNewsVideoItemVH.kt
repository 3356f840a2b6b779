package com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.OnLocalNewsVideoItemClickListener
import com.renteto.feature.video.NBPlayerView

/**
 * The module's first local news video, played in place (muted, by the module card) with its
 * title; a tap opens the video.
 */
class LocalNewsVideoItemVH(
    itemView: View,
    itemWidth: Int,
    private val listener: OnLocalNewsVideoItemClickListener?
) : RecyclerView.ViewHolder(itemView) {
    val playerView: NBPlayerView = itemView.findViewById(R.id.local_news_player)
    private val titleView: TextView = itemView.findViewById(R.id.tv_local_news_title)

    init {
        itemView.layoutParams = itemView.layoutParams.apply { width = itemWidth }
    }

    fun setData(news: News, position: Int, channel: Channel?, size: Int) {
        playerView.setUp(news.videoFile, news.title)
        titleView.text = news.title
        itemView.setOnClickListener { view -> onNewsItemClick(this, news, position, view) }
    }

    companion object {
        @JvmStatic
        fun onNewsItemClick(holder: LocalNewsVideoItemVH, news: News, position: Int, view: View?) {
            holder.listener?.onClickVideo(news, position)
        }
    }
}
