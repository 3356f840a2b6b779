/*
 * Routes a view click to one of ten handlers, picked by the integer type fixed at construction.
 * The target is cast to the class that handler expects, so a type paired with the wrong target
 * throws ClassCastException only when the click happens.
 */
package com.renteto.core

import android.view.View
import com.renteto.feature.comment.add.AddCommentFullScreenActivity
import com.renteto.feature.guide.login.fragments.EmailSignUpFragment
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.feature.profile.v1.UnifiedProfileFragment
import com.renteto.feature.settings.SendFeedbackPopupView
import com.renteto.feature.video.location.LocationVideoListFragment
import com.renteto.feature.videocreator.article.pop.SimpleShortPostCreationFragment
import com.renteto.feature.videocreator.record.RecordFragment
import com.almevia.android.ads.nativead.NativeAdViewHelper

// Dispatches a click to the handler of the target selected by the listener type.
class ClickDispatcher(val target: Any, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any type outside 0 to 8, negatives included, takes the else branch. For example, type 9
        // or -1 both call NativeAdViewHelper.handleClick.
        when (type) {
            // The holder's lateinit fragment must be assigned before this runs, or reading it
            // throws UninitializedPropertyAccessException.
            0 -> (target as ItemViewHolder).fragment.recyclerAdapter.retry()
            // Types 1 to 8 pass the clicked view on to a static handler of the target's own class.
            1 -> AddCommentFullScreenActivity.onImageSelectClick(target as AddCommentFullScreenActivity, view)
            2 -> EmailSignUpFragment.onGenderRowClicked(target as EmailSignUpFragment, view)
            3 -> NewsModuleListActivity.onEmptyTipClick(target as NewsModuleListActivity, view)
            4 -> UnifiedProfileFragment.onProfileClick(target as UnifiedProfileFragment, view)
            5 -> SendFeedbackPopupView.onSubmitClick(target as SendFeedbackPopupView, view)
            6 -> LocationVideoListFragment.onEmptyButtonClick(target as LocationVideoListFragment, view)
            7 -> SimpleShortPostCreationFragment.onPostButtonClicked(target as SimpleShortPostCreationFragment, view)
            8 -> RecordFragment.onCameraSettingsClick(target as RecordFragment, view)
            else -> NativeAdViewHelper.handleClick(target as NativeAdViewHelper, view)
        }
    }
}
