/*
 * Shows one reaction as a card with the reacting user's avatar and name, and opens the reacted-to
 * content when tapped. bind hands the data to the view holder and installs the click handler, and
 * the handler picks a target from the reaction type: a comment thread for comments and replies,
 * the article page for everything else. When the card sits inside UnifiedProfileActivity, the
 * handler reads that activity's view model to decide the source page and the profile id. All
 * instances share one lazily built creator that inflates ContentCardBinding.
 */
package com.renteto.feature.profile.v1

import app.push.AppState
import android.app.Activity
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.comment.reply.QuickCommentReplyListActivity
import app.ui.binding.ContentCardBinding
import ui.recycler.ItemCreator
import ui.recycler.ListItem2
import app.news.routing.ChannelParams
import app.news.routing.NewsIntents
import app.source.SourcePage

class ReactionInFeedBigItem(
    private val avatar: String?,
    private val name: String?,
    private val reaction: Reaction
) : ListItem2<ReactionBigItemVH> {

    /**
     * Every instance returns the same companion-level creator object rather than building a new
     * one.
     */
    override fun getType(): ItemCreator<out ReactionBigItemVH> = recyclerType

    override fun bind(holder: ReactionBigItemVH?, position: Int) {
        holder?.setData(avatar, name, reaction)
        // The listener is set again on each bind, so a recycled holder opens this item's reaction;
        // a reaction without a doc makes the tap do nothing.
        holder?.itemView?.setOnClickListener { view ->
            val doc: News? = reaction.doc
            if (doc != null) {
                // Defaults to true when the host is not UnifiedProfileActivity or its view model
                // is missing, so the comment path then uses ME_COMMENTS.
                val isMe = (view.context as? UnifiedProfileActivity)?.viewModel?.self ?: true
                val activity = view.context as Activity
                // Only the "comments" and "reply" types open the reply list; any other type, such
                // as "upvotes" or "emoji", opens the article.
                if (reaction.reactionType == "comments" || reaction.reactionType == "reply") {
                    val source = if (isMe) SourcePage.ME_COMMENTS else SourcePage.PROFILE_COMMENTS
                    // Inside the profile activity this is the loaded profile's id, which stays
                    // null until the profile result arrives; elsewhere it falls back to the
                    // current account's profile id.
                    val userId = if ((view.context as? UnifiedProfileActivity) != null) {
                        ((view.context as? UnifiedProfileActivity)?.viewModel?.liveUnifiedProfileResult?.value?.profileId)
                    } else {
                        AppState.currentProfileId()
                    }
                    QuickCommentReplyListActivity.launchActivity(
                        activity,
                        reaction.comment_id,
                        reaction.reply_id,
                        doc.docid,
                        userId,
                        source,
                        true,
                        FromSourcePage.PROFILE_COMMENTS,
                        null,
                        null
                    )
                } else {
                    val context = view.context
                    val cache = GlobalDataCache.getInstance()
                    // The click time and the doc, keyed by docid, are stored in the global cache
                    // before the intent is built.
                    cache.clickFeedNewsTime = System.currentTimeMillis()
                    GlobalDataCache.sJumpNewsMap[doc.docid] = doc
                    // A throwaway channel named after the profile page is passed along as the
                    // routing context.
                    val params = ChannelParams()
                    val channel = Channel()
                    channel.name = SourcePage.PROFILE_PAGE.displayName
                    params.channel = channel
                    val collectionIntent = NewsIntents.getNewsIntent(context, doc, params)
                    collectionIntent?.putExtra("news", doc)
                    // The action source is LIKES_PAGE, and both the title and the source use the
                    // my-likes string, whatever the reaction type or whose profile it is.
                    collectionIntent?.putExtra("source_type", 29)
                    val sourcePage: SourcePage = SourcePage.LIKES_PAGE
                    collectionIntent?.putExtra("action_source", sourcePage)
                    collectionIntent?.putExtra("sourcename", doc.source)
                    collectionIntent?.putExtra(
                        "actionBarTitle",
                        context.resources.getString(R.string.profile_header_my_likes)
                    )
                    collectionIntent?.putExtra(
                        "source",
                        context.resources.getString(R.string.profile_header_my_likes)
                    )
                    // getNewsIntent can return null, and in that case the tap stores the cache
                    // entries but opens nothing.
                    if (collectionIntent != null) {
                        context.startActivity(collectionIntent)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Built on the first getType call and reused afterwards; the card is inflated with
         * attachToRoot false so that the recycler can attach it.
         */
        private val recyclerType: ItemCreator<out ReactionBigItemVH> by lazy {
            ItemCreator<ReactionBigItemVH> { inflater, parent ->
                val binding = ContentCardBinding.inflate(inflater, parent, false)
                ReactionBigItemVH(binding)
            }
        }
    }
}
