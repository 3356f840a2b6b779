/*
 * Shows a comment list embedded below a feed card, with a header item placed at position 0 of
 * every list built here. The header draws itself through the host's renderFeedCard callback.
 * newInstance stores the host callbacks and optional comment bar in fields before the view exists;
 * initView then reads the arguments, builds the header and may swap in the host's bar. When the
 * community style applies to the news item, layouts and reply counts switch to community variants.
 * Each comment update reports the total count to the host and can trigger, once, a delayed scroll
 * to the first comment.
 */
package com.renteto.feature.comment


import com.renteto.R
import app.work3.MainThreadHandler
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.item.CommentShowRepliesItem
import com.renteto.feature.comment.vh.CommentBar
import com.renteto.feature.comment.vh.CommentItemVH
import com.renteto.feature.comment.vh.CommentShowRepliesItemVH
import com.renteto.feature.comment.vh.CommunityCommentItemVH
import com.renteto.feature.community.CommunityUtils
import com.renteto.feature.content.item.ComposeHeaderItem
import com.renteto.feature.content.model.ContentCommentModel
import feed.adapter.BaseViewHolder
import ui.recycler.ListItem2

class CommentListInFeedFragment : CommentListFragment() {

    /**
     * Comment bar supplied by the host; when set, initView hides the fragment's own bar and uses
     * this one in its place.
     */
    private var commentBarInFeed: CommentBar? = null
    /**
     * One-shot flag read from the params; onCommentUpdate clears it the first time, so the delayed
     * scroll happens only once.
     */
    private var needScrollToFirstComment = false
    private var composeHeaderItem: ComposeHeaderItem? = null
    private var updateComment: ((Int) -> Unit)? = null
    private var renderFeedCard: ((ComposeView) -> Unit)? = null
    private var scrollToCommentBegin: (() -> Unit)? = null

    override fun enableSortCommentOnServerSide() = false

    override fun getContentLayoutId(): Int {
        return R.layout.comment_list_in_feed
    }

    override fun getCommentLayoutType(): BaseViewHolder.ItemLayout<CommentItemVH> {
        return if (CommunityUtils.showCommunityCommentStyle(news)) CommunityCommentItemVH.LAYOUT_FOR_COMMUNITY
        else super.getCommentLayoutType()!!
    }

    override fun getCommentReplayLayoutType(): BaseViewHolder.ItemLayout<CommentItemVH> {
        return if (CommunityUtils.showCommunityCommentStyle(news)) CommunityCommentItemVH.LAYOUT_REPLY_COMMUNITY
        else super.getCommentReplayLayoutType()!!
    }

    override fun getLoadMoreItem(comment: Comment): CommentShowRepliesItem {
        return if (CommunityUtils.showCommunityCommentStyle(news)) {
            // The shown reply count is written onto the comment before the item is built, so the
            // item starts from the count getMaxReplyCount computes.
            comment.shown_replies_n = getMaxReplyCount(comment)
            val showRepliesItem = CommentShowRepliesItem(comment, helper, model)
            showRepliesItem.type = CommentShowRepliesItemVH.COMMUNITY_LAYOUT
            showRepliesItem
        } else super.getLoadMoreItem(comment)!!
    }

    /**
     * In the community style, a comment without mini replies shows all of its loaded replies;
     * otherwise the default count is extended by the replies added locally.
     */
    override fun getMaxReplyCount(comment: Comment?): Int {
        return if (CommunityUtils.showCommunityCommentStyle(news)) {
            if (comment != null && !comment.showMiniReplies && !comment.replies.isNullOrEmpty()) {
                comment.replies.size
            } else {
                val maxReplyCount = super.getMaxReplyCount(comment)
                // Example: the parent allows 2 replies and the user has added 1 locally, so 3
                // replies are shown.
                model.getSelfAddedRepliesCountOfComment(comment) + maxReplyCount
            }
        } else super.getMaxReplyCount(comment)
    }

    override fun refresh() {
        model.fetch(this)
    }

    override fun initView(root: View) {
        showAdInComment = false
        val params = arguments?.getSerializable("comment_list_params") as CommentListParams?
        needScrollToFirstComment = params?.needLocateFirstComment == true
        // Built before super.initView so the header exists for any list built during the parent's
        // setup; renderFeedCard must already be set by newInstance.
        composeHeaderItem = ComposeHeaderItem(renderFeedCard)
        super.initView(root)
        if (commentBarInFeed != null) {
            commentBar.visibility = View.INVISIBLE
            commentBar = commentBarInFeed
        }
        model?.setCType("com_post")
        // With no comments loaded yet, the list holds only the header so the feed card is still
        // visible.
        if (model?.getCommentList()?.isEmpty() == true) {
            composeHeaderItem?.let {
                adapter.loadData(listOf(it))
            }
        }
    }

    override fun loadDataWithDiff(listData: MutableList<ListItem2<RecyclerView.ViewHolder>>?) {
        // Replaces the whole adapter list without computing a diff.
        adapter.loadData(listData)
    }

    override fun scrollToNewlyAddedCommentIndex() {
        // The host's callback takes precedence; without it the list scrolls to its first comment,
        // just below the header.
        scrollToCommentBegin?.let {
            it.invoke()
        } ?: run {
            // Position 1 because position 0 always holds the header inserted by makeBeanList.
            recycler.scrollToPosition(1)
        }
    }

    override fun updateNewsCommentTotalCount(count: Int) {
        super.updateNewsCommentTotalCount(count)
        updateComment?.let {
            it.invoke(count)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun makeBeanList(
        helper: CommentHelper?,
        model: ContentCommentModel?,
        commentId: String?,
        commentList: MutableList<Comment>?,
        moreToken: String?
    ): MutableList<ListItem2<RecyclerView.ViewHolder>> {
        val items = super.makeBeanList(helper, model, commentId, commentList, moreToken).toMutableList()
        (items as MutableList<Any?>).add(0, composeHeaderItem)
        return items
    }

    override fun onCommentUpdate(commentList: MutableList<Comment>?, moreToken: String?) {
        super.onCommentUpdate(commentList, moreToken)
        model?.run {
            // Reports the model's total after every update, so the host's count display follows
            // loads and local additions.
            updateComment?.invoke(totalCount)
        }
        if (needScrollToFirstComment) {
            needScrollToFirstComment = false
            // Posted to the main thread 300 ms later instead of scrolling during the update
            // itself.
            MainThreadHandler.postDelayed(300L) { scrollToNewlyAddedCommentIndex() }
        }
    }

    companion object {
        /**
         * Callbacks and the comment bar live in fields, not in the bundle, so they are absent if
         * the system recreates the fragment from its arguments alone.
         */
        fun newInstance(
            params: CommentListParams?,
            commentBar: CommentBar?,
            needShare: Boolean,
            updateComment: ((Int) -> Unit)? = null,
            renderFeedCard: ((ComposeView) -> Unit)? = null,
            scrollToCommentBegin: (() -> Unit)?
        ) = CommentListInFeedFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("comment_list_params", params)
            bundle.putBoolean("need_share_and_report_item", needShare)
            arguments = bundle
            this.commentBarInFeed = commentBar
            // A null callback leaves the field at its default of null.
            renderFeedCard?.let { this.renderFeedCard = it }
            updateComment?.let { this.updateComment = it }
            this.scrollToCommentBegin = scrollToCommentBegin
        }
    }
}
