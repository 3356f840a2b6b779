/*
 * Extends the comment view holder for community lists by overriding how labels are drawn for a
 * comment. setupLabels picks the author label from the nickname, chooses a pinned, liked or
 * replied label, and shows an achievement badge. The two companion layouts, one for top-level
 * comments and one for replies, both build this holder.
 */
package com.renteto.feature.comment.vh


import com.renteto.R
import android.view.View
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import feed.adapter.BaseViewHolder.ItemLayout

class CommunityCommentItemVH(itemView: View) : CommentItemVH(itemView) {

    private var certificationBadgeIcon: NBImageView? = null

    override fun setupLabels(nickName: String) {
        val isAuthor = comment.isAuthor
        // A nickname containing an ellipsis counts as long, and the two author labels get opposite
        // flags from this check.
        val isLongAuthorName = nickName.contains("...", false)
        if (isAuthor) {
            setAuthorLabel(isAuthorLabel2, isLongAuthorName)
            setAuthorLabel(isAuthorLabel, !isLongAuthorName)
        } else {
            isAuthorLabel.visibility = View.GONE
            isAuthorLabel2.visibility = View.GONE
        }

        val isPinned = comment.isPinned
        isPinnedLabel?.visibility = if (isPinned) View.VISIBLE else View.GONE
        // The liked or replied label is considered only for unpinned comments, and liked wins when
        // both are set.
        if (!isPinned && isAuthorLikedLabel != null) {
            if (comment?.isAuthorLiked == true) {
                isAuthorLikedLabel?.visibility = View.VISIBLE
                isAuthorLikedLabel?.setText(R.string.author_liked_your_comment)
            } else if (comment?.isAuthorReplied == true) {
                isAuthorLikedLabel?.visibility = View.VISIBLE
                isAuthorLikedLabel?.setText(R.string.author_replied_your_comment)
            } else {
                isAuthorLikedLabel?.visibility = View.GONE
                // setFirstComment is reached only for an unpinned comment that the author neither
                // liked nor replied to.
                setFirstComment()
            }
        } else {
            isAuthorLikedLabel?.visibility = View.GONE
        }

        // The badge view is looked up again on each call rather than cached at construction.
        certificationBadgeIcon = itemView.findViewById<NBImageView?>(R.id.certification_badge_icon)

        // The badge is hidden when the list is null or empty, or when the first badge lacks either
        // icon.
        if (comment?.achievementBadges == null ||
            comment?.achievementBadges.isNullOrEmpty() ||
            comment?.achievementBadges!![0].lightIcon == null ||
            comment?.achievementBadges!![0].darkIcon == null
        ) {
            certificationBadgeIcon?.visibility = View.GONE
        } else {
            certificationBadgeIcon?.visibility = View.VISIBLE
            certificationBadgeIcon?.loadImage(
                when (ThemeManager.isNightMode(context)) {
                    true -> comment?.achievementBadges!![0].darkIcon
                    false -> comment?.achievementBadges!![0].lightIcon
                }
            )
        }
    }

    companion object {
        @JvmStatic
        val LAYOUT_FOR_COMMUNITY = ItemLayout<CommentItemVH>(R.layout.item_community_comment) { CommunityCommentItemVH(it) }
        @JvmStatic
        val LAYOUT_REPLY_COMMUNITY = ItemLayout<CommentItemVH>(R.layout.item_community_comment_reply_item) { CommunityCommentItemVH(it) }
    }
}
