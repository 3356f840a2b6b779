/*
 * Dispatches a view click to one of fourteen handlers keyed by caseId, casting target to each
 * handler's expected type. Case 0 moves an ad browser's web view forward and case 1 clears a text
 * input; the rest call static handlers with target and view. In cases 5 and 8 the target is a
 * binding or data object rather than the class that owns the handler. A mismatched target type
 * fails with ClassCastException only at click time.
 */
package app.listeners2

import logging.Logger2
import app.ui.binding.PageSettingsBinding
import android.view.View
import com.renteto.android.compo.viewgroup.framelayout.NBUITextInput
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.guide.login.fragments.NonEmailLoginFragment
import com.renteto.feature.guide.v1.OnboardingPushPermissionVH
import com.renteto.feature.home.tab.channel.more.TabsEditViewHolder
import com.renteto.feature.map.SafetyMapActivity
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH
import com.renteto.feature.profile.FollowingListUsersVH
import com.renteto.feature.push.dialog.DialogPushCrimeMapActivity
import com.renteto.feature.videocreator.cover.SelectCoverFragment
import com.renteto.feature.videocreator.post.PostHomeFragment
import com.renteto.infra.ui.AppOpenAdActivity
import com.almevia.msp.debug.DebugActivity
import org.prebid.mobile.rendering.views.browser.AdBrowserActivity

/**
 * Click listener that forwards to one of several handlers, selected by [caseId].
 */
class RoutingClickListener(val target: Any, val caseId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            // A missing controls listener is only logged, and a null web view b makes the click do
            // nothing.
            0 -> {
                val item = target as AnalyticsTracker
                val controlsListener = item.browserControlsEventsListener
                if (controlsListener == null) {
                    Logger2.log("i", "Forward button click failed: browserControlsEventsListener is null")
                    return
                }

                val activity = controlsListener.owner as AdBrowserActivity
                val webView = activity.b
                if (webView != null) {
                    webView.goForward()
                }
            }
            1 -> {
                val input = target as NBUITextInput
                // The text is cleared, the status set to Active and the clear icon hidden (8 is
                // View.GONE) in one step, so the icon is not left showing over an empty field.
                input.inputEt.setText(null as CharSequence?)
                input.setStatus(NBUITextInput.Status.Active)
                val clearIcon = input.clearIv
                clearIcon.visibility = 8
            }
            2 -> NonEmailLoginFragment.onGoogleLoginClick(target as NonEmailLoginFragment, view)
            3 -> OnboardingPushPermissionVH.onThreeStepsContinueClick(target as OnboardingPushPermissionVH, view)
            4 -> TabsEditViewHolder.onItemClick(target as TabsEditViewHolder, view)
            // The handler lives on SafetyMapActivity, but its target is the page's binding.
            5 -> SafetyMapActivity.onNotificationBannerDismissClick(target as PageSettingsBinding, view)
            6 -> ReactionShortPostCardView.handleUpClick(target as ReactionShortPostCardView, view)
            7 -> FeedCommunityPostCardViewVH.handleSecondaryClick(target as FeedCommunityPostCardViewVH, view)
            // Here the target is the profile data itself, not the view holder.
            8 -> FollowingListUsersVH.ViewHolder.openProfile(target as SocialProfile, view)
            9 -> DialogPushCrimeMapActivity.onCloseClick(target as DialogPushCrimeMapActivity, view)
            10 -> SelectCoverFragment.handleClick(target as SelectCoverFragment, view)
            11 -> PostHomeFragment.onBackClick(target as PostHomeFragment, view)
            // Any caseId outside 0 to 12 reaches the debug handler in the else branch below.
            12 -> AppOpenAdActivity.handleAppOpenClick(target as AppOpenAdActivity, view)
            else -> DebugActivity.onLoadClicked(target as DebugActivity, view)
        }
    }
}
