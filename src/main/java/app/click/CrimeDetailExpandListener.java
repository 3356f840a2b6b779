/*
 * Routes a click to one of nine static handlers on different screens. An int type chosen at
 * construction picks the handler, and the stored target is cast to the class that handler expects,
 * so each type must be paired with a target of the matching class.
 */
package app.click;

import android.app.AlertDialog;
import android.view.View;

import com.renteto.feature.audio.ui.player.AudioRibbonPlayerVH;
import com.renteto.feature.guide.login.fragments.EmailSignUpFragment;
import com.renteto.feature.guide.v1.OnboardingFullScreenAlertPermissionVH;
import com.renteto.feature.map.MarkerListAdapter;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.video.stream.VideoStreamFragment;
import com.renteto.feature.widgets.textview.ExpandableTextView;

public final class CrimeDetailExpandListener implements View.OnClickListener {
    /**
     * Picks the handler. Values 0 to 7 map to specific cases, and any other value falls through to
     * the default.
     */
    public final int type;
    /**
     * The object passed to the chosen handler. It is cast at click time, so a mismatched target
     * fails only when the view is clicked.
     */
    public final Object target;

    /**
     * Target comes first and type second, the reverse of the field order.
     */
    public CrimeDetailExpandListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AudioRibbonPlayerVH.onExpandClick((AudioRibbonPlayerVH) target, view);
                return;
            case 1:
                // Case 1 casts the target to AlertDialog, not to the fragment class that owns the
                // handler.
                EmailSignUpFragment.onGenderCancelClicked((AlertDialog) target, view);
                return;
            case 2:
                OnboardingFullScreenAlertPermissionVH.onSkipClick((OnboardingFullScreenAlertPermissionVH) target, view);
                return;
            case 3:
                MarkerListAdapter.onHorizontalCollapseClick((MarkerListAdapter) target, view);
                return;
            case 4:
                SafetyMapActivity.onDisclaimerToggleClick((SafetyMapActivity) target, view);
                return;
            case 5:
                DislikeReportFragment.onShareClick((DislikeReportFragment) target, view);
                return;
            case 6:
                ShareImageDialogFragment.onTwitterClick((ShareImageDialogFragment) target, view);
                return;
            case 7:
                VideoStreamFragment.openDramaExplore((VideoStreamFragment) target, view);
                return;
            // Any type outside 0 to 7, negative values included, reaches this branch and casts the
            // target to ExpandableTextView.
            default:
                ExpandableTextView.onViewClick((ExpandableTextView) target, view);
                return;
        }
    }
}
