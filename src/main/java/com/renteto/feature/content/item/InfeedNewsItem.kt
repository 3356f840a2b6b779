/*
 * A list row that binds one News entry to an InfeedCardView. The shared creator inflates
 * infeed_news and wraps the card in a plain view holder. bind turns off the following status,
 * passes the listener and news to the card, and sends a tap on the whole card to the listener's
 * news click with the row position.
 */
package com.renteto.feature.content.item

import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.InfeedCardView
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

/** News item that uses the infeed news card. */
class InfeedNewsItem(
    private val news: News,
    private val newsActionListener: OnNewsActionListener,
) : ListItem2<InfeedNewsItem.Companion.InfeedViewHolder> {

    /**
     * A null holder skips binding, and the news is kept as the view's tag.
     */
    override fun bind(viewHolder: Companion.InfeedViewHolder?, position: Int) {
        (viewHolder?.itemView as InfeedCardView?)?.apply {
            showFollowingStatus = false
            setActionListener(newsActionListener)
            setItemData(news, false, position)
            tag = news
            setOnClickListener { newsActionListener.onNewsClick(news, position) }
        }
    }

    override fun getType(): ItemCreator<out Companion.InfeedViewHolder> {
        return creator
    }

    companion object {
        /**
         * The root of infeed_news must be an InfeedCardView, or the cast throws when the holder is
         * created.
         */
        private val creator: ItemCreator<InfeedViewHolder> = ItemCreator { inflater, parent ->
            val itemView = inflater.inflate(R.layout.infeed_news, parent, false)
            InfeedViewHolder(itemView as InfeedCardView)
        }

        class InfeedViewHolder(cardView: InfeedCardView) : RecyclerView.ViewHolder(cardView)
    }
}
