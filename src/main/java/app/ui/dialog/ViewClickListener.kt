package app.ui.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.weather.Location2
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.guide.login.fragments.EmailSignUpFragment
import com.renteto.feature.home.local.LocalTopStoryListAdapter
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.SmallTrendingNewsCardVH
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.v1.UnifiedProfileFragment
import com.renteto.feature.search.location.IPLocationPopupView
import com.renteto.feature.ugc.UGCShortPostDetailContentViewFragment

/**
 * Click listener that dispatches on an action code, with the same casting rules as
 * CardClickListener. The codes here map to different handlers than there.
 */
class ViewClickListener(
    private val action: Int,
    private val target: Any,
    private val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val builder = target as CustomAlertDialog.Builder
                val dialog = argument as CustomAlertDialog
                // Throws if negativeListener is null. CustomAlertDialog.Builder.create only
                // attaches this listener when one is set.
                builder.negativeListener!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            1 -> {
                val fragment = target as EmailSignUpFragment
                val dialog = argument as AlertDialog
                EmailSignUpFragment.onMaleClicked(fragment, dialog, view)
            }
            2 -> {
                val adapter = target as LocalTopStoryListAdapter
                val news = argument as News
                LocalTopStoryListAdapter.onNewsClick(adapter, news, view)
            }
            3 -> {
                val cardView = target as ReactionShortPostCardView
                val card = argument as UGCShortPostCard
                ReactionShortPostCardView.handleShortPostTapLike(cardView, card, view)
            }
            4 -> {
                val listener = target as OnNewsActionListener
                val news = argument as News
                SmallTrendingNewsCardVH.onDislikeButtonClick(listener, news, view)
            }
            5 -> {
                val fragment = target as UnifiedProfileFragment
                val info = argument as UnifiedProfileResult
                UnifiedProfileFragment.onProfileActionClick(fragment, info, view)
            }
            6 -> {
                val popupView = target as IPLocationPopupView
                val location = argument as Location2
                IPLocationPopupView.onSetDefaultClick(popupView, location, view)
            }
            else -> {
                // This branch alone takes a String as target and the fragment as argument, the
                // reverse of the other branches.
                val docId = target as String
                val fragment = argument as UGCShortPostDetailContentViewFragment
                UGCShortPostDetailContentViewFragment.onInsightsClicked(docId, fragment, view)
            }
        }
    }
}
