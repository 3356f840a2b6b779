/*
 * Draws the bottom bar of a news card: the reaction icon, the up count, the comment count and the
 * dislike state of the held news item. The view binding is created in onFinishInflate, so
 * setActionsVisible and updateViews only work after inflation has finished. updateViews reads the
 * held news item and redraws every view from it, and it does nothing while no item is held.
 */
package com.renteto.feature.widgets.card

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.renteto.feature.widgets.card.NewsCardCommentBottomBar
import com.renteto.data.CommentManager
import com.renteto.data.News
import com.renteto.data.ReactionManager
import com.renteto.R
import comment.CommentListener
import databinding.ArticleCommentBottomBarBinding
import emoji.EmojiHelper
import util.NumberFormatter

class NewsCardCommentBottomBar2
constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), NewsCardCommentBottomBar {

    private companion object {
        const val DEFAULT_INDEX = 0
    }

    // Set in onFinishInflate; reading it before then throws UninitializedPropertyAccessException.
    private lateinit var articleCommentBottomBarBinding: ArticleCommentBottomBarBinding

    private var news: News? = null
    private var listener: CommentListener? = null

    private var bottomBarMode: Int = DEFAULT_INDEX
    private var cachedTime: Long = 0
    private var commentManager: CommentManager? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ArticleCommentBottomBarBinding.bind(this).also { articleCommentBottomBarBinding = it }
    }

    override fun setActionsVisible(visible: Boolean) {
        // The two views always switch in opposite directions: true shows txtTap2 and hides
        // handleArea. INVISIBLE keeps the hidden view's layout space.
        articleCommentBottomBarBinding.txtTap2.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        articleCommentBottomBarBinding.handleArea.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    override fun bindNews(news: News) {
    }

    override fun updateViews() {
        val news = news ?: return
        // A null docId skips the lookup, so the default thumb-up icon is shown.
        val nbEmoji = news.docId?.let { EmojiHelper.getEmoji(it) }

        articleCommentBottomBarBinding.actionUp2.apply {
            // An emoji keeps its own colours because the tint mode is cleared, and it is marked
            // selected. The default icon is tinted with SRC_IN and left unselected.
            if (nbEmoji != null) {
                setImageResource(nbEmoji.resId)
                imageTintMode = null
                isSelected = true
            } else {
                setImageResource(R.drawable.ic_infeed_thumb_up)
                imageTintMode = PorterDuff.Mode.SRC_IN
                isSelected = false
            }
        }
        // A count of zero or less shows empty text rather than "0".
        if (news.up > 0) {
            articleCommentBottomBarBinding.emojiDesc.text = NumberFormatter.format(news.up)
        } else {
            articleCommentBottomBarBinding.emojiDesc.text = ""
        }
        // Unlike the up count, a zero comment count removes the view from the layout with GONE.
        if (news.commentCount > 0) {
            articleCommentBottomBarBinding.commentCount.run {
                visibility = View.VISIBLE
                text = NumberFormatter.format(news.commentCount)
            }
        } else {
            articleCommentBottomBarBinding.commentCount.visibility = View.GONE
        }
        articleCommentBottomBarBinding.actionDown.apply {
            setImageResource(R.drawable.ic_infeed_thumb_down)
            imageTintMode = PorterDuff.Mode.SRC_IN
            // The icon never changes; only its selected state reflects whether ReactionManager
            // records a dislike for this docId.
            isSelected = ReactionManager.isDislike(news.docId)
        }
    }

    // Public and mutable. Each bar gets its own ActionClickListener, and callers can replace it.
    var clickListener: OnClickListener = ActionClickListener()
}
