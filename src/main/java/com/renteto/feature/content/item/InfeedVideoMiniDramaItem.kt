/*
 * A list row for a mini-drama video, bound like a native video card but inflated from the
 * infeed_video_mini_drama layout. The shared creator wraps the card in a plain view holder. bind
 * passes the listener and news to the card. A tap goes to the listener's video-native click with
 * the "Social Profile" label and the PROFILE_VIDEOS source page.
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

class InfeedVideoMiniDramaItem(
    private val news: News,
    private val newsActionListener: OnNewsActionListener,
) : ListItem2<InfeedVideoMiniDramaItem.Companion.InfeedMiniDramaViewHolder> {

    /**
     * A null holder skips binding. The item view is cast to VideoNativeCardView, and the news is
     * kept as its tag.
     */
    override fun bind(viewHolder: Companion.InfeedMiniDramaViewHolder?, position: Int) {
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

    override fun getType(): ItemCreator<out Companion.InfeedMiniDramaViewHolder> {
        return creator
    }

    companion object {
        /**
         * Inflation only works if the root of infeed_video_mini_drama is a VideoNativeCardView;
         * any other root makes the cast throw.
         */
        private val creator: ItemCreator<InfeedMiniDramaViewHolder> = ItemCreator { inflater, parent ->
            val itemView = inflater.inflate(R.layout.infeed_video_mini_drama, parent, false)
            InfeedMiniDramaViewHolder(itemView as VideoNativeCardView)
        }

        class InfeedMiniDramaViewHolder(cardView: VideoNativeCardView) : RecyclerView.ViewHolder(cardView)
    }

}
