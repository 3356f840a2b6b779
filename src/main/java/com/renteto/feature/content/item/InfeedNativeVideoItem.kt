/*
 * A list row that binds one News entry to a VideoNativeCardView. The shared creator inflates the
 * layout and wraps the card in a plain view holder. bind then sets up the card with the action
 * listener and the news. A tap goes to the listener's video-native click with the fixed label
 * "Social Profile" and the PROFILE_VIDEOS source page.
 */
package com.renteto.feature.content.item

import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.VideoNativeCardView
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import ui.recycler.ItemCreator
import ui.recycler.ListItem2
import app.source.SourcePage

class InfeedNativeVideoItem(
    private val news: News,
    private val newsActionListener: OnNewsActionListener,
) : ListItem2<InfeedNativeVideoItem.Companion.InfeedNativeVideoViewHolder> {

    /**
     * A null holder skips binding. The item view is cast to the card type, and the news is kept as
     * the view's tag.
     */
    override fun bind(viewHolder: Companion.InfeedNativeVideoViewHolder?, position: Int) {
        (viewHolder?.itemView as VideoNativeCardView?)?.apply {
            showFollowingStatus = false
            setActionListener(newsActionListener)
            setItemData(news, false, position)
            tag = news
            setOnClickListener {
                newsActionListener.onVideoNativeClick(news, position, "Social Profile", SourcePage.PROFILE_VIDEOS);
            }
        }
    }

    override fun getType(): ItemCreator<out Companion.InfeedNativeVideoViewHolder> {
        return creator
    }

    companion object {
        /**
         * The cast only holds if the root of infeed_video_native is a VideoNativeCardView; any
         * other root throws ClassCastException here.
         */
        private val creator: ItemCreator<InfeedNativeVideoViewHolder> = ItemCreator { inflater, parent ->
            val itemView = inflater.inflate(R.layout.infeed_video_native, parent, false)
            InfeedNativeVideoViewHolder(itemView as VideoNativeCardView)
        }

        class InfeedNativeVideoViewHolder(cardView: VideoNativeCardView) : RecyclerView.ViewHolder(cardView)
    }
}
