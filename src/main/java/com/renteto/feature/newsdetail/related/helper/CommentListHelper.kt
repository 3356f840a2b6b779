/*
 * Builds and maintains the comment section of an article page inside a shared RecyclerView, mixing
 * comments, replies, ad slots and navigation rows into one item list. fetchCommentListApi starts a
 * model fetch and ad loading. Results come back through onCommentUpdate, the callback this class
 * registers on the model, which rebuilds the whole list and hands it to the adapter and the
 * exposure model. Comments the user posts come back through onAddCommentFinished, which updates
 * the model and then scrolls to or opens the new comment. destroy must be called to unregister
 * from the model.
 */
package com.renteto.feature.newsdetail.related.helper

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.News
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.CommentAdHelper
import com.renteto.feature.comment.CommentHelper
import com.renteto.feature.comment.CommentListFragment
import com.renteto.feature.comment.CommentViewModel
import com.renteto.feature.comment.item.CommentAdSlotItem
import com.renteto.feature.comment.item.CommentItem
import com.renteto.feature.comment.item.CommentShowRepliesItem
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.comment.util.CommentUtil
import com.renteto.feature.comment.vh.CommentItemVH
import com.renteto.feature.content.item.SectionEmptyItem
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.NewsDetailFragment
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.feature.newsdetail.related.RelatedItem
import com.renteto.feature.newsdetail.related.bean.RelatedItemData
import com.renteto.feature.newsdetail.related.model.ArticleCommentModel
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import config.RemoteConfig
import debounce.ClickDebounce
import events.EventLogger
import ads.events.EventReporterBase
import exposure.ExposureListener
import exposure.ExposureTracker
import ui.recycler.ListItem2
import feed.adapter.FeedAdapter
import app.source.SourcePage
import app.work3.MainThreadHandler
import java.util.LinkedList
import kotlin.math.min

class CommentListHelper(
    var activity: NewsDetailActivity,
    val fragment: NewsDetailFragment,
    var recyclerView: RecyclerView,
    var adapter: FeedAdapter,
    var params: NewsDetailParams
) : ArticleCommentModel.CommentCallback {

    /**
     * Captured once from params at construction, so reassigning params later does not change it,
     * while onCommentUpdate still reads params.newsData for the radio check.
     */
    private val newsData: News = params.newsData
    /**
     * One set of tracking fields shared by CommentHelper and every report call in this class.
     */
    private val trackerCommonParams: CommentTrackHelper.CommonParams
    private var model: ArticleCommentModel? = null
    var helper: CommentHelper? = null
    private var adHelper: CommentAdHelper? = null

    /**
     * Id of the last comment the user posted; each rebuild passes it to makeBeanList so that
     * comment is highlighted.
     */
    private var commentId: String? = null
    /**
     * Makes the forced scroll in onCommentUpdate run only on the first update for this helper.
     */
    private var hasLocateForceComment: Boolean = false

    init {
        trackerCommonParams = CommentTrackHelper.CommonParams(
            newsData.docid,
            newsData.cType,
            newsData.log_meta,
            params.pushId,
            "article_page",
            FromSourcePage.ARTICLE,
            SourcePage.ARTICLE_PAGE.sourceValue
        )

        // Order matters: the helper's callbacks call into model, so the model is set up first.
        initCommentModel()
        initCommentHelper()
        initCommentAdHelper()
    }

    private fun initCommentModel() {
        // The model is looked up by docid and seeded with the article's comment count before this
        // helper registers for its updates.
        model = ArticleCommentModel.getInstance(newsData.docid)
        model?.apply {
            setTotalCount(newsData.commentCount)
            setCommentListCallback(this@CommentListHelper)
        }
    }

    private fun initCommentHelper() {
        helper = CommentHelper(activity, newsData, "article_page", true, trackerCommonParams)
        // User actions from the comment UI are forwarded to the model; block and unblock share
        // blockUser and differ only in the flag.
        helper?.setLikeCB { comment -> model?.likeComment(comment) }
        helper?.setBlockCB { comment -> model?.blockUser(comment.profileId, true) }
        helper?.setUnBlockCB { comment -> model?.blockUser(comment.profileId, false) }
        helper?.setDeleteCB { comment -> model?.deleteComment(comment) }
        helper?.setSource(SourcePage.ARTICLE_PAGE.sourceValue)
        helper?.setChannel(params.channelId, params.channelName, params.subChannelId, params.subChannelName)
    }

    private fun initCommentAdHelper() {
        // With ads off, adHelper stays null, so every adHelper?. call becomes a no-op and
        // makeBeanList places no ad slots.
        if (newsData.noAds || ParticleApplication.instance.isSkipCommentAds) {
            return
        }
        adHelper = CommentAdHelper(newsData, recyclerView)
        ExposureTracker(recyclerView, object : ExposureListener<Int> {
            override fun onExposure(position: Int) {
                // Exposure positions can be stale after the list shrinks, so the bounds check
                // comes before getItem.
                if (position < adapter.itemCount) {
                    val item = adapter.getItem(position)
                    if (item is CommentAdSlotItem) {
                        val adListCard = item.adListCard
                        // A negative start time means the card has not been seen yet, so the first
                        // exposure sets it and later exposures keep it.
                        if (adListCard.adCardVisibleStartMs < 0) {
                            adListCard.adCardVisibleStartMs = System.currentTimeMillis()
                        }
                        // Both impressions are reported on every exposure callback for the slot.
                        adHelper?.reportAdSlotImpression(adListCard)
                        adHelper?.reportAdRevenueImpression(adListCard, position)
                    }
                }
            }

            override fun onUpload(validExposurePosition: MutableList<Int>): Boolean {
                return true
            }
        })
    }

    fun launchAddComment() {
        EventLogger.logStartComment(newsData, "Article Page")
        EventReporterBase.reportOfflineEvent(
            "addComment",
            SourcePage.ARTICLE_PAGE.sourceValue
        )
        CommentTrackHelper.reportCommentClick(trackerCommonParams)
        helper?.launchCommentEdit(params.pushId, null, CommentTrackHelper.ActionType.CLICK_INPUT_BOX)
    }

    override fun onCommentUpdate(commentList: MutableList<Comment>?, moreToken: String?) {
        val commentHelper = helper ?: return
        val model = model ?: return

        // The full list goes to the adapter, while the exposure model gets only the comment and
        // reply rows.
        val beanList = makeBeanList(commentHelper, model, commentId, commentList)
        commentHelper.exposureModel.setListData(
            activity,
            filterListData(beanList),
            trackerCommonParams
        )

        if (NewsDetailUtil.isRadio(params.newsData)) {
            adapter.loadData(beanList)
        } else {
            // Requires relatedListHelper to be set, since the d2d count tells the adapter how many
            // items come before the comments.
            adapter.updateData(beanList, fragment.relatedListHelper!!.getD2dCount())
        }

        // Runs only when a comment id was forced or the page asked to scroll to comments. The
        // target is d2dCount + 1, the same +1 offset that scrollToLocatedComment adds.
        if ((!TextUtils.isEmpty(params.forceCommentId) || params.scrollToComment) && !hasLocateForceComment) {
            fragment.scrollToInnerScrollBottom()
            val position = fragment.relatedListHelper!!.getD2dCount() + 1
            val layoutManager = recyclerView.layoutManager
            layoutManager?.scrollToPosition(position)
            hasLocateForceComment = true
            // The loading view is hidden 500 ms after the jump, not at once.
            MainThreadHandler.postDelayed(500L, Runnable { fragment.loadingHelper2!!.hide() })
        }
    }

    private fun scrollToLocatedComment() {
        fragment.scrollToInnerScrollBottom()

        // For example, hotCommentIndex 2 with 5 d2d items gives position 8. This requires model to
        // be non-null.
        val position = model!!.hotCommentIndex + fragment.relatedListHelper!!.getD2dCount() + 1
        val scrollerTop: RecyclerView.SmoothScroller =
            CommentListFragment.LinearTopSmoothScroller(activity)
        scrollerTop.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(scrollerTop)
    }

    override fun onAdapterUpdate2() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps comments and replies, since both are CommentItem, and drops the divider, ad slots,
     * show-replies rows and the empty item.
     */
    private fun filterListData(listData: List<ListItem2<*>>): List<CommentItem> {
        val commentItems = mutableListOf<CommentItem>()
        for (item in listData) {
            if (item is CommentItem) {
                commentItems.add(item)
            }
        }
        return commentItems
    }

    private fun makeBeanList(
        helper: CommentHelper,
        model: ArticleCommentModel,
        forceCommentId: String?,
        commentList: MutableList<Comment>?
    ): List<ListItem2<*>> {
        val beanList: MutableList<ListItem2<*>> = LinkedList()

        // Inline replies are capped at 3 and can be lower by config. With a config of 0, no
        // replies are inlined, and any comment with reply_n above 0 gets a show-replies row.
        val maxRepliesCount: Int = min(3, CommentUtil.getShowMaxRepliesCount())
        beanList.add(
            RelatedItem(
                RelatedItemData.createGroupDivider(activity.getString(R.string.relates_comments_title))
            )
        )

        if (!CollectionUtils.isEmpty(commentList)) {
            var adIndex = 0
            var adOffset = 0
            for (c in commentList!!) {
                // ad slot; the ad offset advances once per comment, filled or not
                adHelper?.apply {
                    // adOffset counts comments seen, filled or not, while adIndex counts only ad
                    // slots actually placed.
                    val adCard = getAdListCard(adOffset)
                    adOffset += 1
                    if (adCard != null) {
                        beanList.add(CommentAdSlotItem(adCard, adLoadHelper))
                        adIndex += 1
                    }
                }

                // comment item
                beanList.add(CommentItem(c, helper).setIsPositionLight(c.id == forceCommentId))
                // first replies of every comment, at most 3
                if (maxRepliesCount > 0 && !CollectionUtils.isEmpty(c.replies)) {
                    // Only the first repliesCount replies are shown, in list order; replies are
                    // CommentItem rows with the reply layout.
                    val repliesCount = min(c.replies.size, maxRepliesCount)
                    for (i in 0 until repliesCount) {
                        val reply = c.replies[i]
                        beanList.add(CommentItem(reply, helper).setType(CommentItemVH.LAYOUT_REPLY))
                    }
                }

                // show replies item
                if (c.reply_n > maxRepliesCount) {
                    // Uses the server's reply_n, not c.replies.size. For example, reply_n 5 with a
                    // cap of 3 gives 3 reply rows plus this item.
                    beanList.add(CommentShowRepliesItem(c, helper, null))
                }
            }

            // show all comments entry, or a trailing ad slot when no ad was placed
            if ((model.hotCommentCount +
                        model.commentList.size) > RemoteConfig.getInt(20, "android.cmt_count")
            ) {
                beanList.add(
                    RelatedItem(
                        RelatedItemData.createShowAllComments(newsData)
                    )
                )
            } else if (adIndex == 0 && beanList.size > 1) {
                adHelper?.let {
                    val adCard = it.adListCard
                    if (adCard != null) {
                        beanList.add(CommentAdSlotItem(adCard, it.adLoadHelper))
                    }
                }
            }
        } else {
            // empty view
            beanList.add(SectionEmptyItem())
        }
        return beanList
    }

    fun onAddCommentFinished(data: Intent) {
        // Reads the "comment" and "replyId" extras and does nothing when no comment is present.
        val comment: Comment? = data.getSerializableExtra("comment") as Comment?
        val replyId = data.getStringExtra("replyId")
        if (comment != null) {
            updateCommentList(comment, replyId)
        }
    }

    private fun updateCommentList(comment: Comment, replyId: String?) {
        // Flags the comment as the user's own and stores its id so the next rebuild highlights it.
        comment.mine = true
        commentId = comment.id
        model?.addNewComment(comment, replyId)
        // Copies the model's total back to the article so other readers of newsData see the new
        // count.
        newsData.commentCount = model!!.totalCount

        val root = comment.root
        // If the root already has more replies than the inline cap, the new reply would not show
        // in the list, so the comment detail opens instead.
        if (root != null && root.replies.size > min(3, CommentUtil.getShowMaxRepliesCount())) {
            helper!!.launchCommentDetail(comment.root, comment.id)
        } else {
            // The page scrolls only when no reply target is found, as for a new top-level comment.
            // The scroll is posted to the UI thread.
            if (model!!.findCommentToReply(replyId) == null) {
                activity.runOnUiThread { scrollToLocatedComment() }
            }
            CommentTrackHelper.reportShow(comment, trackerCommonParams)
        }

        EventReporterBase.reportOfflineEvent("sentReply")
    }

    fun fetchCommentListApi(forceCommentId: String?) {
        // The default limit matches the one used for the "show all" check in makeBeanList. It is
        // raised to 70 when comments are sorted on the server.
        var limitShown: Int = RemoteConfig.getInt(20, "android.cmt_count")
        if (ClickDebounce.isCommentSortEnabled()) {
            limitShown = 70
        }

        // The comment fetch and the ad load start together. makeBeanList places ad slots only when
        // getAdListCard returns a card while the list is being rebuilt.
        model?.fetch(activity, null, limitShown, forceCommentId)
        adHelper?.loadCommentAds()
    }

    fun destroy(fragment: Fragment) {
        helper?.onDestroy()
        adHelper?.destroy()
        // Removes both registrations so the model no longer calls into this helper after destroy.
        model?.removeDataCallback(this)
        model?.removeCommentListCallback()

        if (ClickDebounce.isCommentSortEnabled() && model != null) {
            // The load session is cleared only when sorting is on, using the CommentViewModel
            // scoped to the given fragment.
            val commentViewModel = ViewModelProvider(fragment)[CommentViewModel::class.java]
            commentViewModel.clearCommentLoadSession(model!!.commentSessionId)
        }
    }
}
