/*
 * Routes a click to one of eleven static handlers on different screens. An int type chosen at
 * construction picks the handler, and the stored target is cast to that handler's class, so each
 * type must be built with a target of the matching class.
 */
package app.click;

import android.view.View;

import com.renteto.feature.audio.ui.player.AudioRibbonPlayerVH;
import com.renteto.feature.comment.add.AddCommentFullScreenActivity;
import com.renteto.feature.guide.v1.OnboardingFullScreenAlertPermissionVH;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newsdetail.widget.DialogPermissionFullScreenDialogFragment;
import com.renteto.feature.newslist.dislike.fragment.DislikeReasonReportFragment;
import com.renteto.feature.profile.v1.HistoryListAdapter;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.video.stream.VideoStreamFragment;
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout;

public final class ViewClickAction implements View.OnClickListener {
    /**
     * Values 0 to 9 select specific cases, and anything else selects the default.
     */
    public final int type;
    /**
     * Cast on each click, so a target of the wrong class fails only when the view is clicked.
     */
    public final Object target;

    public ViewClickAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AudioRibbonPlayerVH.onCloseClick((AudioRibbonPlayerVH) target, view);
                return;
            case 1:
                AddCommentFullScreenActivity.onGifDeleteClick((AddCommentFullScreenActivity) target, view);
                return;
            case 2:
                OnboardingFullScreenAlertPermissionVH.onEnableClick((OnboardingFullScreenAlertPermissionVH) target, view);
                return;
            case 3:
                HomeChannelFragment.onChannelButtonClick((HomeChannelFragment) target, view);
                return;
            case 4:
                SafetyMapActivity.onBackButtonClick((SafetyMapActivity) target, view);
                return;
            case 5:
                DialogPermissionFullScreenDialogFragment.onYesClick((DialogPermissionFullScreenDialogFragment) target, view);
                return;
            case 6:
                DislikeReasonReportFragment.onSubmitClick((DislikeReasonReportFragment) target, view);
                return;
            case 7:
                HistoryListAdapter.onItemClick((HistoryListAdapter) target, view);
                return;
            case 8:
                ShareImageDialogFragment.onFbMessengerClick((ShareImageDialogFragment) target, view);
                return;
            case 9:
                VideoStreamFragment.onCameraButtonClick((VideoStreamFragment) target, view);
                return;
            // Any type outside 0 to 9 reaches this branch and casts the target to
            // SwitchLineLayout.
            default:
                SwitchLineLayout.performSwitchClick((SwitchLineLayout) target, view);
                return;
        }
    }
}
