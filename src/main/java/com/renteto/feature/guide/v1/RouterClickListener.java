package com.renteto.feature.guide.v1;

import android.app.AlertDialog;
import android.view.View;

import com.renteto.feature.home.rating.RatingDialogFragment;
import com.renteto.feature.home.tab.HomeCreatePostFragment;
import com.renteto.feature.map.MarkerVerticalDetailBottomFragment;
import com.renteto.feature.newsdetail.helper.NewsDetailDebugInfoHelper;
import com.renteto.feature.newslist.dislike.fragment.ReportVideoFragment;
import com.renteto.feature.upgrade.AppUpgradeDialogBuilder;
import com.renteto.feature.videocreator.trim.TrimClipFragment;

/**
 * One listener class shared by unrelated screens. Type selects the static handler, and the target
 * must be an instance of the class that handler casts to, or the cast throws.
 */
public final class RouterClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RouterClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type values are positional: renumbering a case changes which screen receives the click
        // for every existing caller.
        switch (this.type) {
            case 0:
                OnboardingPushPermissionVH.onFourStepsAllowClick((OnboardingPushPermissionVH) this.target, view);
                break;
            case 1:
                HomeCreatePostFragment.openShortPostCreation((HomeCreatePostFragment) this.target, view);
                break;
            case 2:
                MarkerVerticalDetailBottomFragment.onCloseClick((MarkerVerticalDetailBottomFragment) this.target, view);
                break;
            case 3:
                NewsDetailDebugInfoHelper.hideDebugInfo((NewsDetailDebugInfoHelper) this.target, view);
                break;
            case 4:
                ReportVideoFragment.handleClick((ReportVideoFragment) this.target, view);
                break;
            case 5:
                AppUpgradeDialogBuilder.onCancelClick((AlertDialog) this.target, view);
                break;
            case 6:
                TrimClipFragment.handleClick((TrimClipFragment) this.target, view);
                break;
            // Any type above 6 falls through to the rating dialog handler, so an out-of-range type
            // casts target to RatingDialogFragment.
            default:
                RatingDialogFragment.onFeedbackTextSubmitClick((RatingDialogFragment) this.target, view);
                break;
        }
    }
}
