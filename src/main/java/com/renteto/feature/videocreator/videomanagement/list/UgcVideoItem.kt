/*
 * Adapts one News item to the shared recycler framework. bind pushes the news, its position and
 * the action listener into the recycled UgcVideoCardView. getType returns a single lazily built
 * ItemCreator, which inflates that card layout into a view holder.
 */
package com.renteto.feature.videocreator.videomanagement.list

import com.renteto.feature.videocreator.R
import androidx.recyclerview.widget.RecyclerView
import app.source.SourcePage
import com.renteto.data.News
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

class UgcVideoItem(private val news: News, private val newsActionListener: OnNewsActionListener) :
    ListItem2<UgcVideoItem.Companion.UgcVideoItemViewHolder> {

    val newsItem: News
        get() = news

    override fun bind(viewHolder: Companion.UgcVideoItemViewHolder?, position: Int) {
        (viewHolder?.itemView as UgcVideoCardView?)?.apply {
            setItemData(news, false, position)
            setActionListener(newsActionListener)
            // Super-fresh videos get no click handler. Every other item reports a native video
            // click tagged "ugc" from the video management page, using the position captured at
            // bind time.
            if (news.getCType().equals("super_fresh_video")) {
                setOnClickListener(null)
            } else {
                setOnClickListener {
                    newsActionListener.onVideoNativeClick(news, position, "ugc", SourcePage.VIDEO_MANAGEMENT)
                }
            }
        }
    }

    override fun getType(): ItemCreator<out Companion.UgcVideoItemViewHolder> {
        return recyclerType
    }

    companion object {
        /**
         * Built once and shared by every item. The layout root must be a UgcVideoCardView, or the
         * cast below throws.
         */
        private val recyclerType: ItemCreator<out UgcVideoItemViewHolder> by lazy {
            ItemCreator<UgcVideoItemViewHolder> { inflater, parent ->
                val v = inflater.inflate(R.layout.item_ugc_video_card_view, parent, false)
                UgcVideoItemViewHolder(v as UgcVideoCardView)
            }
        }

        class UgcVideoItemViewHolder(cardView: UgcVideoCardView) : RecyclerView.ViewHolder(cardView)
    }

}
