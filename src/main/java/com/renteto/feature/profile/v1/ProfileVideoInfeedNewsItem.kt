/*
 * Adapts one News item to a profile video card in a recycler list built on ListItem2. All items
 * share one ItemCreator in the companion, which inflates the card and wraps it in
 * ProfileVideoItemVH. bind then fills the card, passes on the action listener, and sets a click
 * handler that forwards the tap and logs a drama event when the news has drama metadata.
 */
package com.renteto.feature.profile.v1

import ui.recycler.ItemCreator
import ui.recycler.ListItem2
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.videocreator.videomanagement.list.UgcVideoCardView
import app.source.SourcePage

class ProfileVideoInfeedNewsItem(
    private val news: News,
    private val newsActionListener: OnNewsActionListener,
    private val justWatchedDocId: String? = null
) : ListItem2<ProfileVideoInfeedNewsItem.Companion.ProfileVideoItemVH> {

    companion object {
        private val creator = ItemCreator<ProfileVideoItemVH> { inflater, root ->
            val view = inflater.inflate(
                2131559102,
                root,
                false
            )
            // The inflated layout's root must be a UgcVideoCardView, otherwise this cast throws.
            val binding = view as UgcVideoCardView
            ProfileVideoItemVH(binding)
        }

        class ProfileVideoItemVH(cardView: UgcVideoCardView) : RecyclerView.ViewHolder(cardView)
    }

    /**
     * 视图类型相同，执行重复使用
     */
    override fun getType() = creator

    /**
     * Read-only access to the wrapped news for code outside the item.
     */
    val newsItem: News
        get() = news

    /**
     * 视图绑定
     */
    override fun bind(viewHolder: ProfileVideoItemVH?, position: Int) {
        (viewHolder?.itemView as UgcVideoCardView?)?.apply {
            // The just-watched id is set only when one was given; items built without it leave the
            // card's value untouched.
            justWatchedDocId?.let { this.setJustWatchedVideoDocId(it) }
            this.setItemData(news, false, position)
            this.setActionListener(newsActionListener)
            // The tap goes first to the listener, tagged "profile" and PROFILE_VIDEOS. Only if
            // dramaMetadata is non-null does it then log CLICK_PROFILE_DRAMA_CHAPTER with the
            // drama, chapter and type ids.
            this.setOnClickListener {
                newsActionListener.onVideoNativeClick(news, position, "profile", SourcePage.PROFILE_VIDEOS)
                news.dramaMetadata?.run {
                    val params = JsonObject().apply {
                        addProperty("drama_id", this@run.dramaId)
                        addProperty("chapter_id", this@run.chaptId)
                        addProperty("drama_type", this@run.videoType)
                    }
                    EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_PROFILE_DRAMA_CHAPTER, params, 4)
                }
            }
        }

    }

}
