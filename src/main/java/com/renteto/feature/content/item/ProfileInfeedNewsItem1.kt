/*
 * A profile list row for one News entry. The shared creator inflates profile_infeed_news_item into
 * a ProfileInfeedNewsItemVH. bind gives the news and listener to that holder and sends a tap on
 * the row to the listener's news click.
 */
package com.renteto.feature.content.item

import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import ui.recycler.ItemCreator
import ui.recycler.ListItem2

class ProfileInfeedNewsItem1(
private val news: News,
private val newsActionListener: OnNewsActionListener,
) : ListItem2<ProfileInfeedNewsItemVH> {

/**
 * Each call is skipped when the holder is null. The click listener captures this bind's position.
 */
override fun bind(viewHolder: ProfileInfeedNewsItemVH?, position: Int) {
    viewHolder?.setData(news, false)
    viewHolder?.setActionListener(newsActionListener)
    viewHolder?.itemView?.setOnClickListener {
    newsActionListener.onNewsClick(news, position)
    }
}

override fun getType(): ItemCreator<out ProfileInfeedNewsItemVH> {
    return creator
}

companion object {
/**
 * One creator is shared by every instance, and the row is not attached to its parent on inflation.
 */
private val creator: ItemCreator<ProfileInfeedNewsItemVH> = ItemCreator { inflater, parent ->
val itemView = inflater.inflate(R.layout.profile_infeed_news_item, parent, false)
ProfileInfeedNewsItemVH(itemView)
}
}
}
