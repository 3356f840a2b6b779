package com.renteto.feature.newslist.vh

import androidx.recyclerview.widget.RecyclerView
import app.source.SourcePage
import app.ui.binding.FeedHeaderBinding
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.BaseFeedCardHeaderView
import com.renteto.feature.newslist.compose.CommunityCardView
import com.renteto.feature.newslist.listeners.OnNewsActionListener

/**
 * A community post in the feed: the poster's header, the post drawn by CommunityCardView, the
 * user preference row and the emoji and comment bar.
 */
class CommunityCardViewVH(private val binding: FeedHeaderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(
        news: News,
        position: Int,
        actionSrc: SourcePage?,
        listener: OnNewsActionListener,
        channelId: String?,
        channelName: String?
    ) {
        val channel = Channel(channelId, channelName, "")
        binding.headerView.setHeaderData(
            news,
            false,
            actionSrc,
            channelName,
            object : BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener {
                override fun onClickFeedback() {
                    listener.onDislike(null, news)
                }

                override fun onClickHeader() {
                    listener.onMediaChannelClick(news, position)
                }
            }
        )
        binding.composeView.setContent {
            CommunityCardView(news, channel, position, listener)
        }
        binding.preferenceLayout.setData(news.preferenceCard, news)
        val extras = NBExtras()
            .setChannelId(channelId)
            .setChannelName(channelName)
            .setSourcePage(SourcePage.STREAM.value)
            .setLikeSource("feed")
            .setActionSrc(actionSrc)
        binding.headerBinding.rootView.bind(news, position, actionSrc, listener, extras)
        binding.rootLayout.setOnClickListener { listener.onCommunityCardClick(news, position) }
    }
}
