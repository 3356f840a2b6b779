/*
 * Binds a news item's reaction summary to a row of views: up to three emoji icons ranked by count,
 * a formatted total reaction count, and comment and share labels. fillEmoji hides the whole area
 * when there is nothing to show. Otherwise it sets each part's visibility and text, and puts a
 * bullet separator before a segment whenever an earlier segment is visible. It sorts news.emojis
 * in place, so the caller's list order changes. Label strings are read through emojiArea's
 * context.
 */
package com.renteto.feature.comment.emoji

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import app.util.TextFormatUtils

import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.comment.emoji.item.NBEmoji

import java.util.Locale

class EmojiFill(
    private val emojiArea: View,
    private val emojiIvArea: View,
    private val emoji1: ImageView,
    private val emoji2: ImageView,
    private val emoji3: ImageView,
    private val emojiCount: TextView,
    private val commentCount: TextView,
    private val shareCount: TextView
) {
    fun fillEmoji(news: News?, ignoreShare: Boolean = false) {
        // The && terms group together, so the area hides for a null news, or when there are no
        // emojis, no comments, and either no shares or shares are ignored.
        if (news == null || news.emojis.isNullOrEmpty() && news.commentCount <= 0 && (news.shareCount <= 0 || ignoreShare)) {
            emojiArea.isVisible = false
            return
        }
        emojiArea.isVisible = true
        // Clears icons set by an earlier call, so a list with fewer than three entries leaves the
        // unused slots hidden.
        emoji1.showEmojiIfHas(null)
        emoji2.showEmojiIfHas(null)
        emoji3.showEmojiIfHas(null)
        news.emojis?.let { emojis ->
            if (emojis.isNotEmpty()) {
                // Sorts by count, highest first, so counts 3, 7, 1 become 7, 3, 1 and the icon
                // slots get them in that order.
                emojis.sortWith { first, second -> (second?.count ?: 0) - (first?.count ?: 0) }
                // If the id does not resolve to an NBEmoji, showEmojiIfHas receives null and the
                // slot stays hidden.
                emoji1.showEmojiIfHas(NBEmoji.get(emojis[0].id))
                if (emojis.size > 1) {
                    emoji2.showEmojiIfHas(NBEmoji.get(emojis[1].id))
                }
                if (emojis.size > 2) {
                    emoji3.showEmojiIfHas(NBEmoji.get(emojis[2].id))
                }
                emojiIvArea.isVisible = true
                emojiCount.isVisible = true
                emojiCount.text = TextFormatUtils.formatLongCount(news.totalEmojiCount.toLong())
            } else {
                emojiIvArea.isVisible = false
                emojiCount.isVisible = false
            }
        } ?: run {
            emojiIvArea.isVisible = false
            emojiCount.isVisible = false
        }
        if (news.commentCount <= 0) {
            commentCount.isVisible = false
        } else {
            commentCount.isVisible = true
            if (!news.emojis.isNullOrEmpty()) {
                // A bullet is added only when emojis come before the comment label.
                commentCount.text = dot + getCommentStr(news.commentCount).lowercase(Locale.ROOT)
            } else {
                commentCount.text = getCommentStr(news.commentCount).lowercase(Locale.ROOT)
            }
        }
        // The share separator is needed when either comments or emojis precede it. This branch
        // shows the label and sets its text.
        if (news.shareCount > 0 && !ignoreShare) {
            shareCount.isVisible = true
            // A bullet is added when comments or emojis precede it, so shares=5 with no comments
            // and no emojis gives text with no leading bullet.
            if (news.commentCount > 0) {
                shareCount.text = dot + getShareStr(news.shareCount).lowercase(Locale.ROOT)
            } else {
                if (!news.emojis.isNullOrEmpty()) {
                    shareCount.text = dot + getShareStr(news.shareCount).lowercase(Locale.ROOT)
                } else {
                    shareCount.text = getShareStr(news.shareCount).lowercase(Locale.ROOT)
                }
            }
        } else {
            shareCount.isVisible = false
        }
    }

    /**
     * Separator placed before the comment and share labels when something is shown to their left.
     */
    private val dot = "  •  "
    /**
     * A count of 1 fills the singular format string; any other count uses formatLongCount plus the
     * plural label, and callers lowercase the result.
     */
    private fun getCommentStr(count: Int): String {
        return if (count == 1) {
            String.format(emojiArea.context.getString(R.string.nb_comment_count_single), count)
        } else {
            TextFormatUtils.formatLongCount(count.toLong()) + " ${emojiArea.context.getString(R.string.nb_comments)}"
        }
    }

    private fun getShareStr(count: Int): String {
        return if (count == 1) {
            String.format(emojiArea.context.getString(R.string.nb_share_count_single), count)
        } else {
            TextFormatUtils.formatLongCount(count.toLong()) + " ${emojiArea.context.getString(R.string.nb_shares)}"
        }
    }

    /**
     * A null emoji hides the ImageView; otherwise the emoji's drawable resource is shown.
     */
    private fun ImageView.showEmojiIfHas(emoji: NBEmoji?) {
        if (emoji == null) {
            this.isVisible = false
        } else {
            this.isVisible = true
            this.setImageResource(emoji.resId)
        }
    }
}
