/*
 * Turns one News entry into a recycler list item shown as a short-post card in a profile list. The
 * shared companion creator inflates item_ugc_short_post_in_profile, whose root must be a
 * UGCShortPostInProfileView, and wraps it in a bare view holder. bind then pushes news and isSelf
 * into the card and installs new callbacks. Comment and card clicks go to the supplied
 * OnNewsActionListener and are also reported to NewsTracker with a profile source page.
 */
package com.renteto.feature.videocreator.videomanagement.list

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.newslist.NewsTracker
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.newslist.listeners.OnNewsActionListenerDelegate
import com.renteto.feature.video.VideoUtils
import ui.recycler.ItemCreator
import ui.recycler.ListItem2
import app.source.SourcePage

class UgcShortPostItem(
    private val news: News,
    private val newsActionListener: OnNewsActionListener,
    private val isSelf: Boolean
) : ListItem2<UgcShortPostItem.UgcShortPostViewHolder> {

    override fun getType(): ItemCreator<out UgcShortPostViewHolder> = creator

    val newsItem: News
        get() = news

    override fun bind(viewHolder: UgcShortPostViewHolder?, position: Int) {
        // A null holder ends bind before any view is touched.
        val cardView = viewHolder?.itemView as UGCShortPostInProfileView? ?: return
        cardView.bindData(news, isSelf, object : OnNewsActionListenerDelegate(newsActionListener) {
            override fun onCommentClick(news: News?, pos: Int, actionSrc: SourcePage?) {
                super.onCommentClick(news, pos, actionSrc)
                // Runs after the delegate has forwarded the click, tagging it as coming from
                // profile comments.
                NewsTracker.reportUgcShortPostClick(news, SourcePage.PROFILE_COMMENTS)
            }
        })
        // Replaced on every bind, so a recycled card never keeps callbacks for earlier news.
        cardView.onCardClickListener = object : UGCShortPostInProfileView.OnCardClickListener {
            override fun onClickCard() {
                newsActionListener.onUGCShortPostClick(news, isSelf)
                NewsTracker.reportUgcShortPostClick(news, SourcePage.PROFILE_SHORT_POST)
            }

            override fun onClickFeedback() {
                // Owners get the action sheet, shown only when the card's context resolves to a
                // FragmentActivity; for everyone else the click becomes a dislike passed with no
                // view.
                if (isSelf) {
                    val activity = VideoUtils.scanForActivity(cardView.context) as? FragmentActivity
                    activity?.supportFragmentManager?.let {
                        ShortPostActionFragment.newInstance(news, "short_post_card").show(it, "UGC_SHORT_POST_ACTION")
                    }
                } else {
                    newsActionListener.onDislike(null, news)
                }
            }
        }
    }

    class UgcShortPostViewHolder(cardView: UGCShortPostInProfileView) : RecyclerView.ViewHolder(cardView)

    companion object {
        private val creator: ItemCreator<UgcShortPostViewHolder> = ItemCreator { layoutInflater, viewGroup ->
            val view = layoutInflater.inflate(R.layout.item_ugc_short_post_in_profile, viewGroup, false)
            UgcShortPostViewHolder(view as UGCShortPostInProfileView)
        }
    }
}
