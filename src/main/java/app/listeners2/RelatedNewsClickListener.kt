/*
 * Routes a view click to one of ten handlers chosen by caseId, casting the held target to the type
 * that handler expects. Cases 0 and 1 act inline: closing an ad browser activity, and toggling a
 * text input's password visibility. The remaining cases pass both target and clicked view to
 * static handlers on feature classes. A target whose type does not match its caseId throws
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package app.listeners2

import logging.Logger2
import broadcast.BoltsMeasurement
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput
import com.renteto.feature.comment.CommentListFragment
import com.renteto.feature.comment.popup.LocationPrivacyPopupView
import com.renteto.feature.home.tab.channel.more.TabsEditFragment
import com.renteto.feature.newsdetail.related.RelatedItem
import com.renteto.feature.newsdetail.related.vh.RelatedLocalgptImageItemVH
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH
import com.renteto.feature.search.location.LocationBottomFragment
import com.renteto.feature.settings.SendFeedbackPopupView
import org.prebid.mobile.rendering.views.browser.AdBrowserActivity

/**
 * Click listener that forwards to one of several handlers, selected by [caseId].
 */
class RelatedNewsClickListener(val target: Any, val caseId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            // A missing controls listener is only logged; otherwise the activity is finished
            // first, and the close intent carrying g under BROADCAST_IDENTIFIER_KEY is sent only
            // when f is true.
            0 -> {
                val item = target as AnalyticsTracker
                val controlsListener = item.browserControlsEventsListener
                if (controlsListener == null) {
                    Logger2.log("i", "Close button click failed: browserControlsEventsListener is null")
                    return
                }

                val activity = controlsListener.owner as AdBrowserActivity
                activity.finish()
                if (activity.f) {
                    val context: Context = activity.applicationContext
                    val identifier = activity.g
                    val intent = Intent("org.prebid.mobile.rendering.browser.close")
                    intent.putExtra("BROADCAST_IDENTIFIER_KEY", identifier)
                    BoltsMeasurement.getInstance(context.applicationContext).sendBroadcast(intent)
                }
            }
            1 -> {
                val toggleTarget = target as NBUITextInput
                // The value is flipped and then applied, so each click alternates between visible
                // and hidden.
                toggleTarget.passwordVisible = !toggleTarget.passwordVisible
                toggleTarget.updatePasswordVisibility(toggleTarget.passwordVisible)
                val editText = toggleTarget.inputEt
                // An empty field that lacks focus gets its hint back; otherwise the cursor goes to
                // the end of the text, e.g. position 5 for "abcde".
                if (editText.text == null || TextUtils.isEmpty(editText.text.toString())) {
                    if (!editText.isFocused) {
                        editText.hint = toggleTarget.hintText
                    }
                } else {
                    editText.setSelection(editText.text!!.length)
                }
            }
            2 -> LocationPrivacyPopupView.handleClick(target as LocationPrivacyPopupView, view)
            3 -> CommentListFragment.launchAddCommentFromBar(target as CommentListFragment, view)
            4 -> TabsEditFragment.onConfirmClick(target as TabsEditFragment, view)
            5 -> FeedCommunityPostCardViewVH.handleClick(target as FeedCommunityPostCardViewVH, view)
            6 -> LocationBottomFragment.onCloseButtonClick(target as LocationBottomFragment, view)
            7 -> SendFeedbackPopupView.handleClick(target as SendFeedbackPopupView, view)
            // Any caseId other than 0 to 8, negative values included, falls through to the else
            // branch below.
            8 -> RelatedItem.handleRelatedNewsClick(target as RelatedItem, view)
            else -> RelatedLocalgptImageItemVH.dispatchClick(target as RelatedLocalgptImageItemVH, view)
        }
    }
}
