package com.renteto.feature.guide.login.fragments;

import android.view.View;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m_2;
import com.renteto.feature.guide.v1.OnboardingPushPermissionVH;
import com.renteto.feature.home.rating.RatingDialogFragment;
import com.renteto.feature.home.tab.inbox.message.AppealReasonActivity;
import com.renteto.feature.home.tab.posts.feed.HomePostsFragment;
import com.renteto.feature.newslist.dislike.fragment.ReportVideoFragment;
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment;
import com.renteto.feature.push.dialog.DialogPushFullScreenActivity;
import com.renteto.feature.search.location.LocationVH;
import com.renteto.feature.video.stream.ads.AdFeedbackDialogFragment;

/**
 * Click dispatcher for screens holding one object; kind chooses the handler and target's cast
 * type.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ProfileClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be the type cast in the selected case, otherwise the click throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                SelectLoginChannelFragment.onClickDelegate((m_2) target, view);
                return;
            case 1:
                OnboardingPushPermissionVH.onFiveStepsTurnOnClick((OnboardingPushPermissionVH) target, view);
                return;
            case 2:
                AppealReasonActivity.onViewClicked((AppealReasonActivity) target, view);
                return;
            case 3:
                HomePostsFragment.onViewClicked((HomePostsFragment) target, view);
                return;
            case 4:
                ReportVideoFragment.onViewClicked((ReportVideoFragment) target, view);
                return;
            case 5:
                UnifiedProfileHeaderFragment.onPaidUnsubscribeClicked((UnifiedProfileHeaderFragment) target, view);
                return;
            case 6:
                DialogPushFullScreenActivity.onWeatherCloseClick((DialogPushFullScreenActivity) target, view);
                return;
            case 7:
                LocationVH.clearSearchText((LocationVH) target, view);
                return;
            case 8:
                AdFeedbackDialogFragment.submitReasonClick((AdFeedbackDialogFragment) target, view);
                return;
            // Any kind above 8 goes to the rating dialog skip handler; target must be a
            // RatingDialogFragment.
            default:
                RatingDialogFragment.onSkipFeedbackClick((RatingDialogFragment) target, view);
                return;
        }
    }
}
