/*
 * A news card's bottom bar that shows the reader's chosen reaction, like and comment counts and up
 * to three top reactions, and routes taps on like, comment, share and reaction details. bind must
 * run after inflation, because onFinishInflate creates the binding. bind stores the item,
 * position, source, listener and log extras that every later handler reads. The bar passes itself
 * to EmojiPopViewManager as the EmojiCallback, so the panel can call back into showEmojiTips,
 * showEmojiOnTargetView and updateRelatedView. showEmojiOnTargetView redraws the counts and then
 * calls updateRelatedView, which fills the reaction slots and switches between the detail area and
 * the comment prompt.
 */
package com.renteto.feature.widgets.card

import app.navigation.ActivityResultRouter
import app.ui.binding.NewsCardBottomBarBinding
import app.util.TextFormatUtils
import touch.MotionEventListener
import app.config2.LocaleManager
import app.news.routing.NewsIntents
import app.source.SourcePage
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import com.renteto.R
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.card.Card
import com.renteto.feature.comment.PopCommentListActivity
import com.renteto.feature.comment.emoji.EmojiDetailPopupView
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.EmojiPopViewManager
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.map.ScatteredPoint
import com.renteto.feature.newslist.listeners.OnNewsActionListener

class NewsCardEmojiBottomBar : FrameLayout, EmojiCallback {

    /**
     * Created in onFinishInflate, so any call to bind or a refresh before inflation finishes fails
     * on this uninitialized lateinit property.
     */
    private lateinit var mBottomEmojiBinding: NewsCardBottomBarBinding

    private var mNewsItem: News? = null
    private var mActionSrc: SourcePage? = null
    private var mActionListener: OnNewsActionListener? = null
    private var mPosition: Int = 0
    /**
     * Becomes true only when showEmojiIfHas puts a non-null emoji into a slot, so it records
     * whether any reaction icon is visible after a refresh.
     */
    private var isShowLeftEmojis = false
    /**
     * Time of the last accepted click, not the last attempted one, so a burst of fast taps cannot
     * keep extending the blocked window.
     */
    private var mLastClickTime : Long = 0L

    private var mLogExtras: NBExtras? = null
    private var popComment = false

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onFinishInflate() {
        super.onFinishInflate()
        mBottomEmojiBinding = NewsCardBottomBarBinding.bind(this)
    }

    /**
     * Can be called again when the view is reused. Each call overwrites the stored state and
     * listeners and ends with a full redraw through showEmojiOnTargetView.
     */
    fun bind(
        news: News,
        position: Int,
        actionSrc: SourcePage?,
        listener: OnNewsActionListener?,
        extras: NBExtras?,
        canShare: Boolean = true,
        popComment: Boolean = false,
        motionEventListener: (MotionEventListener)? = null
    ) {
        mNewsItem = news
        this.mActionListener = listener
        this.mPosition = position
        this.mActionSrc = actionSrc
        this.mLogExtras = extras
        this.popComment = popComment
        mBottomEmojiBinding.root.visibility = VISIBLE
        mBottomEmojiBinding.thumbUp.setOnClickListener(clickListener)
        mBottomEmojiBinding.commentIcon.setOnClickListener(clickListener)
        mBottomEmojiBinding.share.setOnClickListener(clickListener)
        // When canShare is false the share button is removed from the layout with GONE, not merely
        // hidden.
        mBottomEmojiBinding.share.visibility = if (canShare) VISIBLE else GONE

        // The comment prompt is not debounced. Native videos go to the listener, community items
        // open the news page, and every other type opens the reaction panel instead of comments.
        mBottomEmojiBinding.comment.setOnClickListener {
            val newsItem = mNewsItem
            if (newsItem?.contentType == News.ContentType.NATIVE_VIDEO) {
                newsItem.let {
                    mActionListener?.onVideoNativeClick(newsItem, mPosition, "comment", SourcePage.STREAM)
                }
            } else if (newsItem?.contentType == News.ContentType.COMMUNITY) {
                NewsIntents.startNewsIntent(context, mNewsItem, null, null)
            } else {
                showEmojiPanel(motionEventListener)
            }
        }

        // Clears any click handler left on viewDetail from an earlier bind of this reused view.
        mBottomEmojiBinding.viewDetail.setOnClickListener(null)
        // Native video and community items get no long-press reaction panel, matching the redirect
        // used by the comment prompt above.
        if (shouldNotShowEmoji(mNewsItem)) {
            mBottomEmojiBinding.thumbUp.setOnLongClickListener(null)
        } else {
            mBottomEmojiBinding.thumbUp.setOnLongClickListener {
                showEmojiPanel(motionEventListener)
                true
            }
        }
        showEmojiOnTargetView()
    }

    /**
     * A null item gives false, so it is treated like an ordinary article.
     */
    private fun shouldNotShowEmoji(newsItem: News?): Boolean {
        return newsItem?.contentType == News.ContentType.NATIVE_VIDEO || newsItem?.contentType == News.ContentType.COMMUNITY
    }

    /**
     * Zero or negative counts hide the label instead of showing 0.
     */
    private fun showComment(count: Int) {
        if (count > 0) {
            mBottomEmojiBinding.commentCount.visibility = VISIBLE
            mBottomEmojiBinding.commentCount.text = TextFormatUtils.formatLongCount(count.toLong())
        } else {
            mBottomEmojiBinding.commentCount.visibility = GONE
        }
    }

    /**
     * A null emoji hides the slot. A real one shows its drawable and sets isShowLeftEmojis, so
     * updateRelatedView must reset that flag before filling the slots.
     */
    private fun showEmojiIfHas(target: ImageView?, emoji: NBEmoji?) {
        if (target == null) return
        if (emoji == null) {
            target.visibility = GONE
        } else {
            target.visibility = VISIBLE
            target.setImageResource(emoji.resId)
            isShowLeftEmojis = true
        }
    }

    private fun showEmojiPanel(motionEventListener: (MotionEventListener)? = null) {
        // Shows the tips and hides the action area before the panel opens. The panel can restore
        // them later through showEmojiTips(false).
        showEmojiTips(true)
        mNewsItem?.let {
            // Casts context to FragmentActivity, so the bar must be hosted directly in one. The
            // like icon is passed as the anchor view.
            EmojiPopViewManager.showEmojiPanel(
                context as FragmentActivity, this,
                mBottomEmojiBinding.root.findViewById(R.id.likeIcon),
                it, mLogExtras,
                motionEventListener
            )
        }
    }

    /**
     * Returns without drawing anything when no item is bound. A null docId skips the lookup and
     * shows the default like icon.
     */
    override fun showEmojiOnTargetView() {
        mNewsItem?.let {
            val selectedEmoji = if (it.docId != null) {
                EmojiManager.getSelectedEmoji(it.docId)
            } else {
                null
            }
            mBottomEmojiBinding.likeIcon.apply {
                // A stored selection shows that emoji and marks the icon selected. Otherwise the
                // default like drawable is shown with SRC_IN tint and not selected.
                if (null != selectedEmoji) {
                    setImageResource(selectedEmoji.resId)
                    imageTintMode = null
                    isSelected = true
                } else {
                    setImageResource(R.drawable.ic_v3_like)
                    imageTintMode = PorterDuff.Mode.SRC_IN
                    isSelected = false
                }
            }

            // For example, up = 0 hides the count and clears its text, while up = 1200 shows
            // whatever formatLongCount makes of 1200.
            mBottomEmojiBinding.thumbUpCount.visibility = if (it.up > 0) VISIBLE else GONE
            mBottomEmojiBinding.thumbUpCount.text =
                if (it.up > 0) TextFormatUtils.formatLongCount(it.up.toLong()) else ""

            showComment(it.commentCount)

            mBottomEmojiBinding.emojiDetailText.visibility = VISIBLE
            mBottomEmojiBinding.emojiDetailText.text = context.getString(R.string.emoji_detail)

            // Runs last, so the reaction slots and the detail-versus-comment switch reflect the
            // same item just drawn.
            updateRelatedView(it)
        }
    }

    /**
     * The tips and the action area are always opposite: one is visible while the other is
     * INVISIBLE, which keeps its layout space.
     */
    override fun showEmojiTips(isShow: Boolean) {
        mBottomEmojiBinding.emojiTips.visibility = if (isShow) VISIBLE else INVISIBLE
        mBottomEmojiBinding.actionArea.visibility = if (isShow) INVISIBLE else VISIBLE
    }

    /**
     * The parameter shadows the field of the same name, so this method works only on the item it
     * is given.
     */
    override fun updateRelatedView(mNewsItem: News) {
        val emojis = mNewsItem.emojis
        // Takes the full branch unless there are no reactions and no comments. For example, a list
        // with no reactions but 4 comments still enters it, but all slots stay hidden.
        if (!(emojis.isNullOrEmpty() && mNewsItem.commentCount <= 0)) {
            // Resets the flag and empties the three slots first, so icons from a previously bound
            // item never remain.
            isShowLeftEmojis = false
            showEmojiIfHas(mBottomEmojiBinding.emoji1, null)
            showEmojiIfHas(mBottomEmojiBinding.emoji2, null)
            showEmojiIfHas(mBottomEmojiBinding.emoji3, null)
            if (!emojis.isNullOrEmpty()) {
                // sort by emoji count
                emojis.sortWith { t0, t1 -> (t1?.count ?: 0) - (t0?.count ?: 0) }

                // The list was sorted in place into descending counts, with null entries counted
                // as 0. For example, counts 3, 7, 5, 2 become 7, 5, 3, 2, and only the first three
                // are shown. Two entries leave slot three empty, one entry leaves slots two and
                // three empty.
                if (emojis.size > 2) {
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji1,
                        NBEmoji.get(emojis[0].id)
                    )
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji2,
                        NBEmoji.get(emojis[1].id)
                    )
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji3,
                        NBEmoji.get(emojis[2].id)
                    )
                } else if (emojis.size > 1) {
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji1,
                        NBEmoji.get(emojis[0].id)
                    )
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji2,
                        NBEmoji.get(emojis[1].id)
                    )
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji3,
                        null
                    )
                } else if (emojis.size > 0) {
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji1,
                        NBEmoji.get(emojis[0].id)
                    )
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji2,
                        null
                    )
                    showEmojiIfHas(
                        mBottomEmojiBinding.emoji3,
                        null
                    )
                }
            }
            // Shows the total only if at least one slot received a resolvable emoji. Native video
            // and community items show their like count instead of totalEmojiCount.
            if (isShowLeftEmojis) {
                mBottomEmojiBinding.spaceLeftEmojis.visibility = VISIBLE
                if (shouldNotShowEmoji(mNewsItem)) {
                    mBottomEmojiBinding.textLeftEmojisCount.text =
                        TextFormatUtils.formatLongCount(mNewsItem.up.toLong())
                } else {
                    mBottomEmojiBinding.textLeftEmojisCount.text =
                        TextFormatUtils.formatLongCount(mNewsItem.totalEmojiCount.toLong())
                }
                mBottomEmojiBinding.textLeftEmojisCount.visibility = VISIBLE
            } else {
                mBottomEmojiBinding.spaceLeftEmojis.visibility = GONE
                mBottomEmojiBinding.textLeftEmojisCount.text = ""
                mBottomEmojiBinding.textLeftEmojisCount.visibility = GONE
            }
            // Both detail targets log the tap with the channel, source page and like source from
            // the extras before opening the detail popup.
            mBottomEmojiBinding.spaceLeftEmojis.setOnClickListener {
                EmojiManager.trackEmojiDetailClick(
                    mNewsItem,
                    mLogExtras?.getChannelName(),
                    mLogExtras?.getSourcePage(),
                    mLogExtras?.getLikeSource()
                )
                EmojiDetailPopupView.show(context, mNewsItem, mLogExtras)
            }
            mBottomEmojiBinding.textLeftEmojisCount.setOnClickListener {
                EmojiManager.trackEmojiDetailClick(
                    mNewsItem,
                    mLogExtras?.getChannelName(),
                    mLogExtras?.getSourcePage(),
                    mLogExtras?.getLikeSource()
                )
                EmojiDetailPopupView.show(context, mNewsItem, mLogExtras)
            }
            // The detail area and the comment prompt take turns: visible reaction icons replace
            // the prompt.
            if (isShowLeftEmojis) {
                mBottomEmojiBinding.viewDetail.visibility = VISIBLE
                mBottomEmojiBinding.comment.visibility = GONE
            } else {
                mBottomEmojiBinding.viewDetail.visibility = GONE
                mBottomEmojiBinding.comment.visibility = VISIBLE
            }
        } else {
            // No reactions and no comments: the slots, the total and the detail area are hidden
            // and only the comment prompt remains.
            isShowLeftEmojis = false
            showEmojiIfHas(mBottomEmojiBinding.emoji1, null)
            showEmojiIfHas(mBottomEmojiBinding.emoji2, null)
            showEmojiIfHas(mBottomEmojiBinding.emoji3, null)
            mBottomEmojiBinding.spaceLeftEmojis.visibility = GONE
            mBottomEmojiBinding.textLeftEmojisCount.text = ""
            mBottomEmojiBinding.textLeftEmojisCount.visibility = GONE
            mBottomEmojiBinding.viewDetail.visibility = GONE
            mBottomEmojiBinding.comment.visibility = VISIBLE
        }
        // The prompt text depends on the locale. Native video and community items show the hint
        // only when they have no comments yet, other items always show the add-comment text, and
        // unsupported locales get empty text.
        if (LocaleManager.getInstance().isCommentPromptSupported()) {
            if (shouldNotShowEmoji(mNewsItem)) {
                if (mNewsItem.commentCount <= 0) {
                    mBottomEmojiBinding.comment.text =
                        mBottomEmojiBinding.comment.context.getString(R.string.add_comment_hint)
                } else {
                    mBottomEmojiBinding.comment.text = ""
                }
            } else {
                mBottomEmojiBinding.comment.text =
                    mBottomEmojiBinding.comment.context.getString(R.string.add_one_comment)
            }
        } else {
            mBottomEmojiBinding.comment.text = ""
        }
    }

    /**
     * Shared by thumbUp, commentIcon and share, so the 500 ms window covers all three together.
     * For example, a tap at 1000 ms is accepted, 1300 ms is ignored, and 1600 ms is accepted.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { view ->
        // ignore repeated clicks within 500 ms
        val currentTime = System.currentTimeMillis()
        if (currentTime - mLastClickTime < 500) {
            return@OnClickListener
        }
        mLastClickTime = currentTime
        when (view) {
            // Applies a thumbs-up reaction through EmojiManager, then redraws so the icon and
            // counts show the change.
            mBottomEmojiBinding.thumbUp -> {
                EmojiManager.clickEmoji(mNewsItem, NBEmoji.THUMB_UP, true, mLogExtras)
                showEmojiOnTargetView()
            }

            mBottomEmojiBinding.commentIcon -> {
                // In popup mode the comment list opens as an activity for result, and the listener
                // below is skipped.
                if (popComment) {
                    val popCommentIntent = PopCommentListActivity.getLaunchIntent(context, mNewsItem)

                    popCommentIntent
                        .putExtra("launch_add_comment", false)
                        .putExtra("actionSrc", "popup_comment")
                    // When the activity returns, the comment_count extra is written into the news
                    // item and into a ScatteredPoint card, and the label is redrawn. A null result
                    // or a missing extra writes 0.
                    ActivityResultRouter.INSTANCE.startForResult(
                        context,
                        popCommentIntent,
                        ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_from_bottom, R.anim.fade_out)
                    ) { _, resultIntent ->

                        var commentCount = 0
                        if (resultIntent != null) {
                            commentCount =
                                resultIntent.getIntExtra("comment_count", 0)
                        }

                        mNewsItem?.apply {
                            this.commentCount = commentCount
                        }

                        val card: Card? = mNewsItem?.card
                        if (card is ScatteredPoint) {
                            card.commentCount = commentCount
                        }
                        showComment(commentCount)
                    }
                    // Stops here so the popup path does not also reach the listener or the intents
                    // below.
                    return@OnClickListener
                }

                val newsItem = mNewsItem
                if (newsItem?.contentType == News.ContentType.NATIVE_VIDEO) {
                    newsItem.let {
                        mActionListener?.onVideoNativeClick(newsItem, mPosition, "comment", SourcePage.STREAM)
                    }
                } else if (newsItem?.contentType == News.ContentType.COMMUNITY) {
                    // Community items open the news page with need_locate_first_comment set,
                    // unlike the comment prompt, which passes no arguments.
                    val bottomSheetArguments = Bundle()
                    bottomSheetArguments.putBoolean(
                        "need_locate_first_comment", true
                    )
                    newsItem.let {
                        NewsIntents.startNewsIntent(context, mNewsItem, null, bottomSheetArguments)
                    }
                } else {
                    // All remaining content types hand the comment click to the listener with the
                    // stored position. Nothing happens if no listener was bound.
                    mActionListener?.onCommentClick(newsItem, mPosition, null)
                }
            }

            // Sharing is handed entirely to the listener. Nothing happens if no listener was
            // bound.
            mBottomEmojiBinding.share -> {
                mActionListener?.onShare(mNewsItem)
            }
        }
    }
}
