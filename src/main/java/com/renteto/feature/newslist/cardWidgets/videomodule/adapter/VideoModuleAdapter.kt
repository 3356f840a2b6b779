package com.renteto.feature.newslist.cardWidgets.videomodule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import app.work3.DisplayUtils
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.data.News
import com.renteto.data.card.VideoModuleHorizontalCard
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import com.renteto.feature.newslist.cardWidgets.videomodule.OnVideoModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.videomodule.player.VideoModulePlayerView
import com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShareVideoCardItemVH
import com.renteto.feature.newslist.cardWidgets.videomodule.vh.ShortPostCardItemVH
import com.renteto.feature.newslist.cardWidgets.videomodule.vh.VideoCardItemVH

/**
 * Items of a horizontal video module: videos, short posts and the upload-video item. The module's
 * one player view is moved between the video items by attachPlayerView and releasePlayerView.
 * With trackExposure (the feed) the module base reports how long each item is seen; without it
 * (the article page) the host reports firstShowData, the items in the order they were first shown.
 */
class VideoModuleAdapter @JvmOverloads constructor(
    val ctx: Activity,
    parent: ViewParent,
    private val trackExposure: Boolean = true,
) : ModuleBaseAdapter(ctx, parent) {

    private var mItemClickListener: OnVideoModuleItemClickListener? = null
    var mModuleCard: VideoModuleHorizontalCard? = null
    private val videoHolders = HashMap<Int, VideoCardItemVH>()
    val firstShowData = ArrayList<News>()

    override fun getItemCount(): Int = newsList.size

    override fun getItemViewType(position: Int): Int {
        val news = newsList[position]
        return when {
            news.cType == News.ContentType.UPLOAD_VIDEO.toString() -> ITEM_SHARE_VIDEO
            news.contentType == News.ContentType.UGC_SHORT_POST -> ITEM_SHORT_POST
            else -> ITEM_VIDEO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemWidth = getItemWidth(viewType)
        return when (viewType) {
            ITEM_SHARE_VIDEO -> ShareVideoCardItemVH(
                inflater.inflate(R.layout.item_video_module_share, parent, false), itemWidth, mItemClickListener
            )
            ITEM_SHORT_POST -> ShortPostCardItemVH(
                inflater.inflate(R.layout.item_video_module_short_post, parent, false), itemWidth, mItemClickListener
            )
            else -> VideoCardItemVH(
                inflater.inflate(R.layout.item_video_module_video, parent, false), itemWidth, mItemClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (newsList.isEmpty()) {
            return
        }
        val news = newsList[position]
        when (holder) {
            is VideoCardItemVH -> {
                videoHolders.values.remove(holder)
                videoHolders[position] = holder
                holder.setData(news, position, newsList.size)
            }
            is ShortPostCardItemVH -> holder.setData(news, position, newsList.size)
            is ShareVideoCardItemVH -> holder.setData(news, position, newsList.size)
        }
        if (!firstShowData.contains(news)) {
            firstShowData.add(news)
        }
        if (trackExposure) {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Null list or channel keeps the previous value; the listener is always replaced and the whole
     * list is redrawn.
     */
    fun update(newsList: List<News>?, currentChannel: Channel?, listener: OnVideoModuleItemClickListener?) {
        newsList?.let {
            this.newsList = it
            firstShowData.clear()
        }
        currentChannel?.let {
            channel = it
        }
        mItemClickListener = listener
        notifyDataSetChanged()
    }

    fun attachPlayerView(position: Int, playerView: VideoModulePlayerView) {
        videoHolders[position]?.attachPlayer(playerView)
    }

    fun releasePlayerView(position: Int) {
        videoHolders[position]?.releasePlayer()
    }

    companion object {
        /** Two items fit across the screen after 38dp of margins. */
        @JvmStatic
        fun getItemWidth(viewType: Int): Int = (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(38)) / 2

        private const val ITEM_VIDEO = 0
        private const val ITEM_SHORT_POST = 1
        private const val ITEM_SHARE_VIDEO = 2
    }
}
