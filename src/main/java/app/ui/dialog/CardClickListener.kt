package app.ui.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.comment.CommentImage
import com.renteto.feature.comment.vh.CommentItemVH
import com.renteto.feature.guide.login.fragments.EmailSignUpFragment
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.SmallTrendingNewsCardVH
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.v1.UnifiedProfileFragment

/**
 * One click listener that picks its handler by an action code. Each code expects fixed types for
 * target and argument, and a mismatch throws ClassCastException on click.
 */
class CardClickListener(
    private val action: Int,
    private val target: Any,
    private val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val builder = target as CustomAlertDialog.Builder
                val dialog = argument as CustomAlertDialog
                // Throws if positiveListener is null. CustomAlertDialog.Builder.create only
                // attaches this listener when one is set.
                builder.positiveListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
            1 -> {
                val commentItemVH = target as CommentItemVH
                val imageInfo = argument as CommentImage
                CommentItemVH.onCommentImageClick(commentItemVH, imageInfo, view)
            }
            2 -> {
                val fragment = target as EmailSignUpFragment
                val dialog = argument as AlertDialog
                EmailSignUpFragment.onFemaleClicked(fragment, dialog, view)
            }
            3 -> {
                val cardView = target as ReactionShortPostCardView
                val card = argument as UGCShortPostCard
                ReactionShortPostCardView.handleAvatarTap(cardView, card, view)
            }
            4 -> {
                val listener = target as OnNewsActionListener
                val news = argument as News
                SmallTrendingNewsCardVH.onDislikeClick(listener, news, view)
            }
            else -> {
                val fragment = target as UnifiedProfileFragment
                val itemData = argument as UnifiedProfileResult
                UnifiedProfileFragment.onProfileItemClick(fragment, itemData, view)
            }
        }
    }
}
