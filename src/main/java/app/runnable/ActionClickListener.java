/*
 * Routes a click to one of eleven actions chosen by the kind code given at construction, with
 * target cast to the type that action needs. Kinds 0 and 2 run their logic inline, kinds 1 and 3
 * to 9 call a method on or about the target, and any other kind, including a negative one, falls
 * through to the record screen's close handler. A kind paired with a target of the wrong type
 * fails with ClassCastException when the click happens, not when the listener is built.
 */
package app.runnable;

import androidx.media3.common.C;

import android.view.View;

import com.renteto.feature.devmode.ui.misc.Cache3rdWebsiteActivity;
import com.renteto.feature.guide.login.fragments.ContinueFacebookLoginFragment;
import com.renteto.feature.newsdetail.FontSettingActivity;
import com.renteto.feature.newslist.RecyclerListFragment;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.ugc.UGCDisclaimerBottomSheetFragment;
import com.renteto.feature.video.fullscreen.FullscreenStreamPlayerView;
import com.renteto.feature.videocreator.record.RecordFragment;
import com.renteto.infra.image.PickImageActivity;

import com.google.android.exoplayer2.ui.d_2;
import com.google.android.material.datepicker.r_2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Receiver of the action; its runtime type must match whatever the case selected by kind casts
     * it to.
     */
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                d_2 owner = ((d_2.a_2) target).this$0$;
                // Acts only when the owner's i0 is set; otherwise the click does nothing and the
                // popup stays open.
                if (owner.i0 != null) {
                    int trackType = C.TRACK_TYPE_AUDIO;
                    owner.i0.setParameters(
                            owner.i0.getTrackSelectionParameters().a()
                                    .b(1)
                                    .f(1)
                                    .a()
                    );
                    // Writes a resource string into index 1 of g.j, and only after the new
                    // parameters are set, before the popup window l is dismissed.
                    owner.g.j[1] = owner.getResources().getString(2132017934);
                    owner.l.dismiss();
                }
            }
            case 1 -> {
                ((PickImageActivity) target).startImagePick();
            }
            case 2 -> {
                r_2 picker = (r_2) target;
                // The enabled state of f0 follows N0().M0() as read before d0 is toggled below.
                picker.f0.setEnabled(picker.N0().M0());
                picker.d0.toggle();
                // S flips to 0 when it is 1; 0 or any other value becomes 1.
                picker.S = picker.S == 1 ? 0 : 1;
                // R0 receives d0 after both the toggle and the flip of S, and Q0 runs last.
                picker.R0(picker.d0);
                picker.Q0();
            }
            case 3 -> Cache3rdWebsiteActivity.onCacheClick((Cache3rdWebsiteActivity) target, view);
            case 4 -> ContinueFacebookLoginFragment.onContinueClick((ContinueFacebookLoginFragment) target, view);
            case 5 -> FontSettingActivity.onBackClick((FontSettingActivity) target, view);
            case 6 -> RecyclerListFragment.onEmptyViewClick((RecyclerListFragment) target, view);
            case 7 -> FeedNativeVideoBigCardVH.onShareClick((FeedNativeVideoBigCardVH) target, view);
            case 8 -> UGCDisclaimerBottomSheetFragment.onAgreeClick((UGCDisclaimerBottomSheetFragment) target, view);
            case 9 -> FullscreenStreamPlayerView.onPlayerTipClick((FullscreenStreamPlayerView) target, view);
            // Catches every kind above 9 and any negative kind.
            default -> RecordFragment.onCloseClick((RecordFragment) target, view);
        }
    }
}
