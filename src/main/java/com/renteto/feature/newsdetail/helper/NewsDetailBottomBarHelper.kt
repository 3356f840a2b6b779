/*
 * Binds the article page's bottom bar, which holds the comment bar (like, share, write comment,
 * comment list) and the save button. initLayout inflates the bottom stub if present, binds the
 * comment bar through updateBottomCommentBar and wires the save button. updateBottomBar calls
 * rebind the bar when the news arrives or changes. Clicks come back through the companion's static
 * forwarders into the private handlers. Every action reads the shared newsData and activity
 * fields, which each rebind replaces, and launches screens with startActivityForResult using the
 * companion's request codes.
 */
package com.renteto.feature.newsdetail.helper

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import app.misc.ArticleSaveManager
import app.source.SourcePage
import app.util.GsonHolder
import events.EventLogger
import ads.events.EventReporterBase
import app.telemetry.CrashReporter
import app.util.JsonUtils
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.ShareData
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.home.tab.ViewClickDispatcher
import com.renteto.feature.map.BottomBarClickListener
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.widgets.card.NewsCardCommentBottomBar
import contents.v1.ContentEngagement

/**
 * 新闻详情页底部评论栏与保存按钮的绑定
 */
class NewsDetailBottomBarHelper(
    private var activity: NewsDetailActivity, // 父容器
    private val mRootView: ViewGroup,
    params: NewsDetailParams
) {
    companion object {
        /**
         * Request codes the activity gets back in its result callback, for the comment list and
         * share screens launched below.
         */
        const val REQUEST_CODE_COMMENT = 0x6F
        const val REQUEST_SHARE = 0x6D
        const val REQUEST_CODE_LOGIN = 0x71

        /**
         * Static forwarders take the helper instance as their first argument and pass the click on
         * to its private handler.
         */
        @JvmStatic
        fun onSaveClick(thiz: NewsDetailBottomBarHelper, view: View) {
            thiz.handleSaveClick(view)
        }

        @JvmStatic
        fun onCommentBarClick(thiz: NewsDetailBottomBarHelper, nbExtras: NBExtras, view: View) {
            thiz.handleCommentBarClick(nbExtras, view)
        }

        @JvmStatic
        fun onEmptyClick(view: View) {
        }
    }

    private var saveBtn: ImageView? = null
    private var mCommentBar: NewsCardCommentBottomBar? = null
    /**
     * Starts from params and is overwritten, even with null, on every updateBottomCommentBar call;
     * share, comment and save paths all read it.
     */
    private var newsData: News? = params.newsData
    private var displayType: News.ViewType? = params.displayType

    private var channelId: String? = params.channelId

    private var channelName: String? = params.channelName
    private var subChannelId: String? = params.subChannelId
    private var subChannelName: String? = params.subChannelName
    private var fromCity: String? = params.fromCity

    private var sourceType = params.sourceType
    private var actionSource: SourcePage? = params.actionSource
    /**
     * Display name of actionSource, or an empty string when there is none; sent with the offline
     * comment event and the save toggle.
     */
    private var source: String? = params.actionSource.let {
        if (it == null) {
            ""
        } else {
            it.displayName
        }
    }
    private var pushId: String? = params.pushId
    private var description: String? = params.description
    private var shareCommentId: String? = params.shareCommentId
    private var shareReplyId: String? = params.shareReplyId

    /**
     * Looked up at construction; initLayout replaces it with the view inflated from the stub when
     * the stub is still present.
     */
    private var mDetailBootomView: View? = mRootView.findViewById(R.id.detail_bottom)

    /**
     * Builds a new object on each call, so it picks up the current channel and push fields; like
     * source and source page are fixed to the article bottom bar.
     */
    private fun genNBExtras(): NBExtras {
        return NBExtras()
            .setChannelId(channelId)
            .setChannelName(channelName)
            .setPushId(pushId)
            .setSubChannelId(subChannelId)
            .setSubChannelName(subChannelName)
            .setLikeSource("articleBottomBar")
            .setSourcePage(SourcePage.ARTICLE_PAGE.sourceValue)
            .setActionSrc(actionSource)
    }

    /**
     * Both overloads look up detail_bottom again on each call so they find the inflated view; this
     * one rebinds the current newsData, the other replaces it first.
     */
    fun updateBottomBar() {
        updateBottomCommentBar(mRootView.findViewById(R.id.detail_bottom), newsData)
    }

    fun updateBottomBar(news: News?) {
        updateBottomCommentBar(mRootView.findViewById(R.id.detail_bottom), news)
    }


    /**
     * Only ever hides; initLayout sets the button VISIBLE before updateSaveIcon, so this check has
     * to run after that.
     */
    private fun hideSavedIconIfDisabled() {
        if (newsData?.bookmarkDisabled == true) {
            saveBtn?.visibility = View.GONE
        }
    }

    private fun handleSaveClick(view: View) {
        onSave()
    }

    /**
     * Ids not matched here are ignored.
     */
    private fun handleCommentBarClick(nbExtras: NBExtras, view: View) {
        when (view.id) {
            R.id.likeBtn -> {
                // Records a thumb-up on the current news with the bar's extras, then plays the
                // emoji on the bar.
                EmojiManager.clickEmoji(newsData, NBEmoji.THUMB_UP, true, nbExtras)
                mCommentBar?.showEmojiOnTargetView()
            }

            R.id.shareBtn -> {
                onShareClicked("Article Page", "bottomBar")
            }

            R.id.write_comment_hint -> {
                onWriteComment(false)
            }

            // Both calls go through the activity's fragment and do nothing when it is null.
            R.id.commentBtn, R.id.txtHot, R.id.comment_count -> {
                activity.fragment?.requestCommentList()
                launchAddComment()
            }
        }
    }

    private fun launchAddComment() {
        activity.fragment?.commentListHelper?.launchAddComment()
    }

    /**
     * Overload for the floating share button.
     */
    fun onShareClicked(sourcePage: String?) {
        onShareClicked(sourcePage, "floatShareButton")
    }


    fun onShareClicked(sourcePage: String?, actionButton: String?) {
        // Returns early while finishing or without news; genShareData below needs non-null
        // newsData.
        if (activity.isFinishing) return
        val news = newsData ?: return
        // Fills a missing title from the description before the share data is built and logged.
        if (news.title == null) news.title = description

        activity.eatBackEvent = true
        val intent = Intent(activity, ShareAppActivity::class.java)
        // The same ShareData object goes into the intent and into the log call.
        val shareData = genShareData(sourcePage, actionButton)
        intent.putExtra("shareData", shareData)
        intent.putExtra("sourcePage", sourcePage)
        intent.putExtra("mask_color", "#5b000000")

        EventLogger.logShareButtonDetail(
            NewsDetailUtil.getSourcePage(displayType),
            news.docid,
            shareData.tag,
            actionButton,
            fromCity,
            subChannelName,
            shareData
        )
        // The result comes back under REQUEST_SHARE; the share screen slides in from the bottom.
        activity.startActivityForResult(intent, REQUEST_SHARE)
        activity.overridePendingTransition(R.anim.bottom_in, 0);
    }

    /**
     * Opens the comment list (false: the input box is not opened automatically), then logs the
     * entrance click; with no news it does neither.
     */
    private fun onWriteComment(launchAddComment: Boolean) {
        val news = newsData ?: return

        showCommentUi(launchAddComment)

        val nd = news
        val srcPage = NewsDetailUtil.getActionSrc()
        val docId = nd.docid

        // Logging that the click is to go to the comment entrance
        EventLogger.trackEvent(
            "Click Comment Entrance", JsonUtils.buildJson(
                "Source Page", srcPage, "docid", docId
            ), false, false
        )
    }

    /**
     * Throws if newsData is null, so callers must check first, as onShareClicked does. It writes
     * the context fields onto the object newsData.shareData returns and returns that same object.
     * sourcePage defaults to "Article Page" and actionSrc to an empty string.
     */
    fun genShareData(sourcePage: String?, actionButton: String?): ShareData {
        val shareData = newsData!!.shareData
        shareData.sourcePage = sourcePage ?: "Article Page"
        shareData.actionButton = actionButton
        shareData.channelId = channelId
        shareData.channelName = channelName
        shareData.subChannelId = subChannelId
        shareData.subChannelName = subChannelName
        shareData.pushId = pushId
        shareData.actionSrc=actionSource?.sourceValue ?: ""
        shareData.commentId = shareCommentId
        shareData.replyId= shareReplyId
        return shareData
    }

    /**
     * Passes the news, docid and channel/share ids to the comment list screen; the result comes
     * back under REQUEST_CODE_COMMENT.
     */
    private fun showCommentUi(launchAddComment: Boolean) {
        activity.fragment?.logClickDoc("comment", false)
        EventReporterBase.reportOfflineEvent("addComment", source)
        val intent = IntentBuilder.buildCommentList(activity)
        intent.putExtra("docid", newsData?.docid)
        intent.putExtra("news", newsData)
        intent.putExtra("launch_add_comment", launchAddComment) // 进入后自动打开输入框
        intent.putExtra("actionSrc", NewsDetailUtil.getActionSrc())
        intent.putExtra("channelId", channelId)
        intent.putExtra("channelName", channelName)
        intent.putExtra("subChannelId", subChannelId)
        intent.putExtra("subChannelName", subChannelName)
        intent.putExtra("share_comment_id", shareCommentId)
        intent.putExtra("share_reply_id", shareReplyId)
        // pushId is added only when non-empty, so the receiver sees no extra at all instead of an
        // empty one.
        if (!TextUtils.isEmpty(pushId)) {
            intent.putExtra("pushId", pushId)
        }

        intent.putExtra(
            "comment_detail_page_from",
            FromSourcePage.ARTICLE
        )


        activity.startActivityForResult(intent, REQUEST_CODE_COMMENT)
        activity.overridePendingTransition(R.anim.nb_comment_in, R.anim.nb_comment_out)
    }

    private fun updateBottomCommentBar(view: View, news: News?) {
        // Stored before any check, so a null news makes later share and comment actions return
        // early.
        newsData = news
        (view.context as? NewsDetailActivity)?.let {
            // Follows the activity owning the view, so later launches use the current host.
            activity = it
            it.initCommentAutoUpdate(news)
        }
        // mCommentBar and the click listener are set before the news check, so they exist even
        // when binding is deferred.
        if (view is NewsCardCommentBottomBar) {
            val nbExtras = genNBExtras()
            mCommentBar = view
            view.clickListener = ViewClickDispatcher(3, this, nbExtras)

            // Uses a fresh NBExtras per bind, so channel and push fields reflect the current
            // values. Without news (the page still loading it) the bar is bound later.
            view.bind(
                news ?: return,
                0,
                actionSource,
                null,
                nbExtras,
                true
            )
        }
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so on a second call the lookup returns null
     * and the view found earlier is reused.
     */
    fun initLayout() {
        mRootView.run {
            setOnClickListener(BottomBarClickListener(1))
            val bottomStub = findViewById<ViewStub>(R.id.detail_bottom_stub)
            bottomStub?.apply {
                layoutResource = R.layout.content_page_bottom_layout
                mDetailBootomView = inflate().findViewById(R.id.detail_bottom)
            }
            mDetailBootomView?.apply {
                updateBottomCommentBar(this, newsData)
            }

            // Sets the unsaved icon and makes the button visible; updateSaveIcon then picks the
            // saved state and may hide it.
            findViewById<ImageView>(R.id.saveBtn)?.apply {
                setImageResource(R.drawable.app_icon_save_article)
                setOnClickListener { view -> onSaveClick(this@NewsDetailBottomBarHelper, view) }
                saveBtn = this
                visibility = View.VISIBLE
                updateSaveIcon()
            }
        }
    }

    /**
     * Does nothing until the comment bar has been bound.
     */
    fun updateCommentCount(engagement: ContentEngagement.Engagement) {
        mCommentBar?.updateCommentCount(engagement)
    }

    /**
     * Does nothing when newsData or saveBtn is null. A null docid is reported to the crash
     * reporter with pushId and the news JSON, but the icon is still set from
     * ArticleSaveManager.isSaved.
     */
    fun updateSaveIcon() {
        var resourceId: Int
        newsData?.apply {
            if (saveBtn != null) {
                if (docid == null) {
                    val msg = "docId is null : " + this@NewsDetailBottomBarHelper.pushId + " || " +
                        GsonHolder.toJson(this@NewsDetailBottomBarHelper.newsData)
                    CrashReporter.recordException(Throwable(msg))
                }
                resourceId = if (ArticleSaveManager.isSaved(docid)) R.drawable.app_icon_saved
                else R.drawable.app_icon_save_article
            } else return
            saveBtn!!.setImageResource(resourceId)
            hideSavedIconIfDisabled()
        }
    }

    /**
     * Copies the current fields into locals and returns toggleSave's Boolean result unchanged.
     */
    fun onSave(): Boolean {
        val nd: News? = newsData
        val activity: NewsDetailActivity = activity

        val channelId = channelId
        val sourceType = sourceType
        val displayType = displayType
        val pushId = pushId
        val source = source
        return ArticleSaveManager.toggleSave(
            nd,
            activity,
            channelId,
            sourceType,
            displayType,
            pushId,
            source,
            null
        )
    }

    /**
     * Replays the emoji display on the bar; does nothing before the bar is bound.
     */
    fun updateThumbUpIcon() {
        mCommentBar?.showEmojiOnTargetView()
    }
}
