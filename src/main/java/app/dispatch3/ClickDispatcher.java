/*
 * Shared View.OnClickListener that stores one target and a type code, and on each click forwards
 * the clicked view with the target to the handler that code picks. Eleven branches cover codes 0
 * through 9 explicitly and route every other code to the news module item handler. The target is
 * cast only at click time. Pairing a code with a target of another class therefore shows up as a
 * ClassCastException on the first click, not at construction.
 */
package app.dispatch3;

import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.inmobi.media.k2_2;
import com.moloco.sdk.publisher.NativeAd;
import com.renteto.core.CoreClickHandler;
import com.renteto.feature.comment.popup.CommentMachineCheckPopupView;
import com.renteto.feature.devmode.ui.uidesign.TestNBUIDialogActivity;
import com.renteto.feature.map.safety.view.SafetyTimeRangePopupView;
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener;
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.HorizontalNewsModuleItemVH;
import com.renteto.feature.newslist.dislike.fragment.ReportAdReasonFragment;
import com.renteto.feature.profile.v1.UnifiedProfileFragment;
import com.renteto.feature.settings.SendFeedbackPopupView;
import com.almevia.molocoadapter.MolocoAdapter;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;

    public final int type;

    /**
     * Argument order here is target first, then type, unlike BoolStringTask and BoundDispatchTask,
     * which take the type first.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                k2_2.a((k2_2) this.target, view);
                return;
            case 1:
                CommentMachineCheckPopupView.onConfirmClick((CommentMachineCheckPopupView) this.target, view);
                return;
            case 2:
                DeviceAuthDialog.n((DeviceAuthDialog) this.target, view);
                return;
            case 3:
                CoreClickHandler.handleClick((CoreClickHandler) this.target, view);
                return;
            case 4:
                ReportAdReasonFragment.onReasonClick((ReportAdReasonFragment) this.target, view);
                return;
            case 5:
                UnifiedProfileFragment.onProfileClick((UnifiedProfileFragment) this.target, view);
                return;
            case 6:
                SendFeedbackPopupView.onSendClick((SendFeedbackPopupView) this.target, view);
                return;
            // Code 7 expects a NativeAd as the target, not an adapter instance, and hands it to
            // MolocoAdapter's static handler.
            case 7:
                MolocoAdapter.onNativeAdClick((NativeAd) this.target, view);
                return;
            case 8:
                TestNBUIDialogActivity.openGreatDialog((TestNBUIDialogActivity) this.target, view);
                return;
            case 9:
                SafetyTimeRangePopupView.onCancelClick((SafetyTimeRangePopupView) this.target, view);
                return;
            // The default case expects an OnModuleItemClickListener as the target, not a view
            // holder.
            default:
                HorizontalNewsModuleItemVH.onModuleClick((OnModuleItemClickListener) this.target, view);
                return;
        }
    }
}
