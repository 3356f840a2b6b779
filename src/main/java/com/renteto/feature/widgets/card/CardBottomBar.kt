package com.renteto.feature.widgets.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.ActivityResultRouter
import app.source.SourcePage
import app.util.TextFormatUtils
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.comment.PopCommentListActivity
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.ugc.ThumbsManager

/**
 * The like / comment / share row under a card: shows the counts of its document (or the default
 * labels when there are none) and does the three actions. Subclasses give the labels and may add
 * buttons of their own.
 */
open class CardBottomBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    protected var mNewsItem: News? = null
    protected var mActionSrc: SourcePage? = null
    protected var mChannelId: String? = null
    protected var mChannelName: String? = null
    protected var mPushId: String? = null

    protected var mThumbUpImageView: ImageView? = null
    protected var mThumbUpCountTextView: TextView? = null
    protected var mCommentCountTextView: TextView? = null
    protected var mShareCountTextView: TextView? = null

    /** The labels shown where a count is missing. */
    open fun getThumbUpDefaultText(): String = context.getString(R.string.like)

    open fun getCommentDefaultText(): String = context.getString(R.string.comment)

    open fun getShareDefaultText(): String = context.getString(R.string.share)

    override fun onFinishInflate() {
        super.onFinishInflate()
        mThumbUpImageView = findViewById(R.id.thumb_up_iv)
        mThumbUpCountTextView = findViewById(R.id.thumb_up_count_tv)
        mCommentCountTextView = findViewById(R.id.comment_count_text)
        mShareCountTextView = findViewById(R.id.share_count)
        findViewById<View>(R.id.thumb_up_area)?.setOnClickListener(this)
        findViewById<View>(R.id.comment_layout)?.setOnClickListener(this)
        findViewById<View>(R.id.share_layout)?.setOnClickListener(this)
    }

    /** Binds the document shown, opened from [actionSrc] in the given channel. */
    open fun setData(news: News?, actionSrc: SourcePage?, channelId: String?, channelName: String?) {
        mNewsItem = news
        mActionSrc = actionSrc
        mChannelId = channelId
        mChannelName = channelName
        news ?: return
        showThumbUp(news.up)
        showComment(news.commentCount)
        showShare(news.shareCount)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.thumb_up_area -> onThumbUpClick()
            R.id.comment_layout, R.id.comment_button -> openVideoPopCommentPage(false)
            R.id.share_layout -> onShareClick(false)
        }
    }

    /** Toggles the user's like of the document and shows the new count. */
    open fun onThumbUpClick() {
        val news = mNewsItem ?: return
        ThumbsManager.doThumbsUp(news, mActionSrc?.sourceValue, null, null)
        showThumbUp(news.up)
    }

    /** Opens the share picker for the document. */
    open fun onShareClick(isFullScreen: Boolean) {
        val data = mNewsItem?.shareData ?: return
        data.actionSrc = mActionSrc?.sourceValue
        context.startActivity(
            Intent(context, ShareAppActivity::class.java)
                .putExtra(ShareAppActivity.ARG_SHARE_DATA, data)
                .putExtra(ShareAppActivity.ARG_SOURCE_PAGE, mActionSrc?.pageName)
                .putExtra(ShareAppActivity.ARG_IS_FULL_SCREEN, isFullScreen)
        )
    }

    fun setPushId(pushId: String?) {
        mPushId = pushId
    }

    fun setChannelName(channelName: String?) {
        mChannelName = channelName
    }

    /**
     * Opens the pop-up comment list; [launchAddComment] opens its input at once, [commentId]
     * scrolls to that comment.
     */
    @JvmOverloads
    fun openVideoPopCommentPage(launchAddComment: Boolean, commentId: String? = null) {
        val news = mNewsItem ?: return
        val intent = PopCommentListActivity.getLaunchIntent(context, news)
            .putExtra("launch_add_comment", launchAddComment)
            .putExtra("comment_id", commentId)
            .putExtra("channelid", mChannelId)
            .putExtra("channelName", mChannelName)
            .putExtra("pushId", mPushId)
        ActivityResultRouter.INSTANCE.startForResult(context, intent, null) { resultCode, data ->
            onCommentResult(this, resultCode, data)
        }
        (context as? Activity)?.overridePendingTransition(0, 0)
    }

    open fun formatCount(count: Long): String = TextFormatUtils.formatLongCount(count)

    open fun showThumbUp(count: Int) {
        val isUp = mNewsItem?.docid?.let { GlobalDataCache.getInstance().isDocUped(it) } == true
        mThumbUpImageView?.isSelected = isUp
        mThumbUpCountTextView?.text = if (count > 0) formatCount(count.toLong()) else getThumbUpDefaultText()
    }

    open fun showComment(count: Int) {
        mCommentCountTextView?.text = if (count > 0) formatCount(count.toLong()) else getCommentDefaultText()
    }

    open fun showShare(count: Int) {
        mShareCountTextView?.text = if (count > 0) formatCount(count.toLong()) else getShareDefaultText()
    }

    companion object {
        /** The comment list closed: it answers the document's comment count. */
        @JvmStatic
        fun onCommentResult(bar: CardBottomBar, resultCode: Int, data: Intent?) {
            val count = data?.getIntExtra("comment_count", -1) ?: -1
            if (resultCode != Activity.RESULT_OK || count < 0) {
                return
            }
            bar.mNewsItem?.commentCount = count
            bar.showComment(count)
        }
    }
}
