/*
 * A card's bottom bar that shows the reaction icon, like count and comment count for one News item
 * and sends taps to an OnNewsActionListener or EmojiManager. onFinishInflate creates the view
 * binding, so bind and every other method can run only after inflation. bind stores the item,
 * position, source and extras, wires every control to clickListener, then calls
 * showEmojiOnTargetView to draw the icon and counts. Taps pass through clickListenerBind, which
 * drops repeats within 500 ms and then acts by which view was hit. updateCommentCount raises the
 * shown counts from an Engagement, writes them back into the News item and reports how many
 * comments were added.
 */
package com.renteto.feature.widgets.card

import com.renteto.R
import app.analytics3.ProtoEventSender
import app.ui.binding.CardCommentBarBinding
import events.CommentCountEvent
import app.util.TextFormatUtils
import app.source.SourcePage
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import clientlog.comment.CommentCountUpdateOuterClass
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.EmojiPopViewManager
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import contents.v1.ContentEngagement

class NewsCardCommentBottomBar : FrameLayout, EmojiCallback {

    /**
     * Set in onFinishInflate; reading it earlier throws because the property is lateinit.
     */
    private lateinit var articleCommentBottomBarBinding: CardCommentBarBinding
    /**
     * Time of the last accepted tap. One value serves all controls, so a tap on one control also
     * blocks a tap on another within 500 ms.
     */
    private var mLastClickTime: Long = 0

    private var mNewsItem: News? = null

    private var mActionListener: OnNewsActionListener? = null

    private var mActionSrc: SourcePage? = null

    private var mLogExtras: NBExtras? = null

    private var mPosition = 0

    /**
     * Last like count shown. updateCommentCount only replaces it with a larger value.
     */
    private var likeCount = 0

    /**
     * Last comment count shown, used the same way as likeCount. It also supplies the base for the
     * "+n" delta.
     */
    private var commentCount = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Call this for each item shown in a reused view. All the state stored here is overwritten,
     * and showEmojiOnTargetView redraws from the new item.
     */
    fun bind(
        news: News,
        position: Int,
        actionSrc: SourcePage?,
        listener: OnNewsActionListener?,
        extras: NBExtras?,
        canShare: Boolean = true,
    ) {
        mNewsItem = news
        mActionListener = listener
        mPosition = position
        mActionSrc = actionSrc
        mLogExtras = extras
        articleCommentBottomBarBinding.root.visibility = VISIBLE
        // These views get the listener instance held at bind time. Setting clickListener later
        // changes only likeButton, whose lambda reads the property on each tap.
        articleCommentBottomBarBinding.shareText.setOnClickListener(clickListener)
        // Forward to the current click listener so it can be replaced later
        articleCommentBottomBarBinding.likeButton.setOnClickListener { clickListener.onClick(it) }
        articleCommentBottomBarBinding.shareContainer.setOnClickListener(clickListener)
        articleCommentBottomBarBinding.likeContainer.setOnClickListener(clickListener)
        articleCommentBottomBarBinding.moreContainer.setOnClickListener(clickListener)
        // When canShare is false, the more container is hidden, so the onShare path cannot be
        // reached.
        articleCommentBottomBarBinding.moreContainer.visibility = when (canShare) {
            true -> VISIBLE
            else -> GONE
        }
        articleCommentBottomBarBinding.moreText.visibility = VISIBLE
        articleCommentBottomBarBinding.moreText.text =
            context.getString(R.string.news_more_card_stream)
        // Native video cards get no long-press. Other cards open the emoji panel on a long press
        // of shareContainer.
        if (mNewsItem?.contentType == News.ContentType.NATIVE_VIDEO) {
            articleCommentBottomBarBinding.shareContainer.setOnLongClickListener(null)
        } else {
            articleCommentBottomBarBinding.shareContainer.setOnLongClickListener {
                showEmojiPanel()
                true
            }
        }
        showEmojiOnTargetView()
    }

    /**
     * First shows the hint text in place of the comment container. The panel is anchored on
     * iconImage, and the unchecked cast needs the view's context to be a FragmentActivity.
     */
    private fun showEmojiPanel() {
        showEmojiTips(true)
        mNewsItem?.let {
            EmojiPopViewManager.showEmojiPanel(
                context as FragmentActivity,
                articleCommentBottomBarBinding.root,
                articleCommentBottomBarBinding.root.findViewById(R.id.iconImage),
                it,
                mLogExtras
            )
        }
    }

    /**
     * Empty hook that showEmojiOnTargetView calls last. Here it does nothing.
     */
    override fun updateRelatedView(news: News) {

    }

    /**
     * Does nothing when no item is bound. Otherwise it draws the icon from the emoji stored for
     * the item's docId, and then the counts.
     */
    override fun showEmojiOnTargetView() {
        mNewsItem?.let {
            var selectedEmoji: NBEmoji? = null
            if (it.getDocId() != null) {
                selectedEmoji = EmojiManager.getSelectedEmoji(
                    it.getDocId()
                )
            }
            val emojiImageView: AppCompatImageView = articleCommentBottomBarBinding.iconImage
            // A chosen emoji is drawn in its own colours, with no tint. The default like icon is
            // tinted with SRC_IN, and isSelected tells the two states apart.
            if (selectedEmoji != null) {
                emojiImageView.setImageResource(selectedEmoji.getResId())
                emojiImageView.setImageTintMode(null)
                emojiImageView.isSelected = true
            } else {
                emojiImageView.setImageResource(R.drawable.ic_like)
                emojiImageView.setImageTintMode(PorterDuff.Mode.SRC_IN)
                emojiImageView.isSelected = false
            }
            // likeCount follows up, so a zero value clears whatever an earlier item left in this
            // reused view.
            if (it.up > 0) {
                articleCommentBottomBarBinding.countText.text =
                    TextFormatUtils.formatLongCount(it.up.toLong())
                likeCount = it.up
            } else {
                articleCommentBottomBarBinding.countText.text = ""
                likeCount = 0
            }
            // The comment count is shown in likeText inside likeContainer. The container stays
            // visible in both branches, and only the text hides at zero.
            if (it.commentCount > 0) {
                articleCommentBottomBarBinding.likeContainer.visibility = VISIBLE
                articleCommentBottomBarBinding.likeText.visibility = VISIBLE
                articleCommentBottomBarBinding.likeText.text =
                    TextFormatUtils.formatLongCount(it.commentCount.toLong())
                // For example, 7 gives no padding and 42 gives 2 px on each side. At 100 or more
                // the padding is left as it was.
                if (it.commentCount < 10) {
                    articleCommentBottomBarBinding.likeText.setPadding(0, 0, 0, 0)
                } else if (it.commentCount < 100) {
                    articleCommentBottomBarBinding.likeText.setPadding(2, 0, 2, 0)
                }
                commentCount = it.commentCount
            } else {
                articleCommentBottomBarBinding.likeContainer.visibility = VISIBLE
                articleCommentBottomBarBinding.likeText.visibility = GONE
                commentCount = 0
            }
            updateRelatedView(it)
        }
    }

    override fun showEmojiTips(show: Boolean) {
        articleCommentBottomBarBinding.hintText.visibility = if (show) VISIBLE else INVISIBLE
        articleCommentBottomBarBinding.commentContainer.visibility = if (show) INVISIBLE else VISIBLE
    }

    /**
     * Public and mutable so callers can swap the handler, subject to the note in bind.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { clickListenerBind(it) }

    private fun clickListenerBind(v: View) {
        // Ignore repeated taps within 500 ms
        val now = System.currentTimeMillis()
        // Example: a tap at 1000 ms is accepted. A tap at 1300 ms gives 300 < 500 and is ignored
        // without resetting the time, so a tap at 1600 ms is accepted.
        if (now - mLastClickTime < 500) return
        mLastClickTime = now
        // shareText, likeButton and likeContainer all open comments: through onVideoNativeClick
        // for native video, otherwise through onCommentClick.
        if (v == articleCommentBottomBarBinding.shareText || v == articleCommentBottomBarBinding.likeButton) {
            if (mNewsItem?.contentType === News.ContentType.NATIVE_VIDEO) {
                mActionListener?.onVideoNativeClick(
                    mNewsItem,
                    mPosition,
                    "comment",
                    SourcePage.STREAM
                )
            } else {
                mActionListener?.onCommentClick(mNewsItem, mPosition, null)
            }
        } else if (v == articleCommentBottomBarBinding.shareContainer) {
            // A short tap on shareContainer applies the thumbs-up reaction and redraws, so the
            // icon and count update at once.
            EmojiManager.clickEmoji(
                mNewsItem,
                NBEmoji.THUMB_UP,
                true,
                mLogExtras
            )
            showEmojiOnTargetView()
        } else if (v == articleCommentBottomBarBinding.moreContainer) {
            mActionListener?.onShare(mNewsItem)
        } else if (v == articleCommentBottomBarBinding.likeContainer) {
            if (mNewsItem?.contentType === News.ContentType.NATIVE_VIDEO) {
                mActionListener?.onVideoNativeClick(
                    mNewsItem,
                    mPosition,
                    "comment",
                    SourcePage.STREAM
                )
            } else {
                mActionListener?.onCommentClick(mNewsItem, mPosition, null)
            }
        }
    }

    /**
     * Binds to the children this layout has just inflated, which are expected to match
     * CardCommentBarBinding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        articleCommentBottomBarBinding = CardCommentBarBinding.bind(this)
    }

    fun updateCommentCount(engagement: ContentEngagement.Engagement?) {
        if (engagement != null) {
            // Counts only go up. With likeCount 12, an engagement value of 10 is ignored, so older
            // server data never lowers what is shown.
            if (engagement.likeCount > likeCount) {
                articleCommentBottomBarBinding.countText.text = TextFormatUtils.formatLongCount(
                    engagement.likeCount
                )
                mNewsItem?.up = engagement.likeCount.toInt()
                likeCount = engagement.likeCount.toInt()
            }
            if (engagement.commentCount > commentCount) {
                // Example: commentCount 3 and an engagement value of 7 give count 4. The view
                // shows 7 and animates "+4".
                val count: Long = engagement.commentCount - commentCount
                commentCount = engagement.commentCount.toInt()
                mNewsItem?.commentCount = commentCount
                articleCommentBottomBarBinding.likeContainer.visibility = VISIBLE
                articleCommentBottomBarBinding.likeText.visibility = VISIBLE
                articleCommentBottomBarBinding.likeText.text =
                    TextFormatUtils.formatLongCount(commentCount.toLong())
                AnimationUtils.slideUpTextAnimation(articleCommentBottomBarBinding.replyText, "+$count")
                val docId = mNewsItem?.docId

                // The update event goes out only when the item has a non-empty docId. It carries
                // the added amount as a string, "4" in the example above.
                if (!TextUtils.isEmpty(docId) && count > 0) {
                    val commentCountUpdate =
                        CommentCountUpdateOuterClass.CommentCountUpdate.newBuilder().setDocid(docId)
                            .setCommentUpCount(count.toString())
                            .build()
                    ProtoEventSender.sendProtoEvent(
                        CommentCountEvent.COMMENT_COUNT_UPDATE,
                        commentCountUpdate
                    )
                }
            }
        }
    }
}
