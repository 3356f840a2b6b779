/*
 * Dispatches a click to one of ten handlers picked by the kind fixed at construction, casting the
 * shared target to the type each handler expects. Kind 0 drives the controls visibility controller
 * directly, choosing an animator by the clicked view's id. Kinds 1 to 8 forward to static handlers
 * on feature classes, and any other value reaches the test dialog handler.
 */
package app.runnable;

import android.view.View;

import com.inmobi.ads.InMobiNative;
import com.renteto.feature.comment.popup.CommentMachineCheckPopupView;
import com.renteto.feature.devmode.ui.uidesign.TestNBUIDialogActivity;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newslist.dislike.fragment.DislikeWebViewFragment;
import com.renteto.feature.profile.v1.UnifiedProfileFragment;
import com.renteto.feature.search.location.IPLocationPopupView;
import com.renteto.feature.settings.SendFeedbackPopupView;
import com.renteto.feature.videocreator.record.RecordFragment;
import com.almevia.inmobiadapter.InMobiAdapter;

import app.ui.binding.PageSettingsBinding;

public final class ButtonClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                ControlsVisibilityController controller = (ControlsVisibilityController) target;
                // resetAnimations runs before either animator starts, and it still runs when the
                // id matches neither, in which case nothing is started afterwards.
                controller.resetAnimations();
                // Only these two view ids start an animator, the first the show animator and the
                // second the hide animator.
                if (view.getId() == 2131362867) {
                    controller.showAnimator.start();
                } else if (view.getId() == 2131362866) {
                    controller.hideAnimator.start();
                }
            }
            case 1 -> CommentMachineCheckPopupView.onCancelClick((CommentMachineCheckPopupView) target, view);
            // Unlike the other cases, the target here is a page binding object rather than the
            // screen itself.
            case 2 -> SafetyMapActivity.onSettingsClick((PageSettingsBinding) target, view);
            case 3 -> DislikeWebViewFragment.onCloseClick((DislikeWebViewFragment) target, view);
            case 4 -> UnifiedProfileFragment.onEditProfileClick((UnifiedProfileFragment) target, view);
            case 5 -> IPLocationPopupView.onConfirmClick((IPLocationPopupView) target, view);
            case 6 -> SendFeedbackPopupView.onSendClick((SendFeedbackPopupView) target, view);
            case 7 -> RecordFragment.onFlipCameraClick((RecordFragment) target, view);
            case 8 -> InMobiAdapter.onAdClick((InMobiNative) target, view);
            // Any kind above 8 or below 0 ends up here.
            default -> TestNBUIDialogActivity.onShowDialogClick((TestNBUIDialogActivity) target, view);
        }
    }
}
