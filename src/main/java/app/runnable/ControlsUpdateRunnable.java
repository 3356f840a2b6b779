/*
 * Runs one deferred task picked by kind. Kind 0 applies the controller's visible flag to its
 * views: the overlay's visibility, the content view's bottom margin, the time bar's state when the
 * content view is one, and the visibility of each listed hidden view. Kind 1 cancels a scheduled
 * future and allows it to be interrupted, kinds 2 to 4 call handlers on their targets, and the
 * default passes a News item to the video stream fragment's history save.
 */
package app.runnable;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.instabug.bug.invocation.invoker.ScreenRecordingFab;
import com.instabug.library.networkDiagnostics.manager.b_2;
import com.renteto.data.News;
import com.renteto.feature.video.stream.VideoStreamFragment;

import java.util.concurrent.ScheduledFuture;

public final class ControlsUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ControlsUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                ControlsVisibilityController controller = (ControlsVisibilityController) target;
                // The overlay is shown when the flag is true and made INVISIBLE, which keeps its
                // space in the layout, when the flag is false.
                if (controller.overlayView != null) {
                    controller.overlayView.setVisibility(controller.visible ? View.VISIBLE : View.INVISIBLE);
                }

                View contentView = controller.contentView;
                if (contentView != null) {
                    // The dimension is read on every run; the bottom margin is 0 while the flag is
                    // true and this size while it is false.
                    int dp_20 = controller.root.getResources().getDimensionPixelSize(2131165437);
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    // Params are set back on the view after the margin edit so the new margin is
                    // applied; null params are left alone.
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = controller.visible ? 0 : dp_20;
                        contentView.setLayoutParams(layoutParams);
                    }
                    if (contentView instanceof com.google.android.exoplayer2.ui.b_2) {
                        com.google.android.exoplayer2.ui.b_2 timeBar = (com.google.android.exoplayer2.ui.b_2) contentView;
                        boolean visible = controller.visible;
                        Rect barRect = timeBar.b;
                        // When the flag is true, any running F_3 animation is cancelled, H is set
                        // true and G 0, and only barRect is invalidated.
                        if (visible) {
                            ValueAnimator animator = timeBar.F_3;
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            timeBar.H = true;
                            timeBar.G = 0f;
                            timeBar.invalidate(barRect);
                        } else {
                            // When the flag is false, mode picks the state: 1 gives H false with G
                            // 0, 3 leaves the bar and any running animation untouched, and every
                            // other mode gives H false with G 1.
                            switch (controller.mode) {
                                case 1 -> {
                                    ValueAnimator animator = timeBar.F_3;
                                    if (animator.isStarted()) {
                                        animator.cancel();
                                    }
                                    timeBar.H = false;
                                    timeBar.G = 0f;
                                    timeBar.invalidate(barRect);
                                }
                                case 3 -> { /* nothing to do */ }
                                default -> {
                                    ValueAnimator animator = timeBar.F_3;
                                    if (animator.isStarted()) {
                                        animator.cancel();
                                    }
                                    timeBar.H = false;
                                    timeBar.G = 1f;
                                    timeBar.invalidate(barRect);
                                }
                            }
                        }
                    }
                }

                // A hidden view is made INVISIBLE only when the flag is true and isExcluded
                // returns true for it; otherwise it is VISIBLE, so with the flag false every one
                // of them shows.
                for (View view : controller.hiddenViews) {
                    view.setVisibility(controller.visible &&
                            ControlsVisibilityController.isExcluded(view)
                            ? View.INVISIBLE : View.VISIBLE);
                }
            }
            // cancel(true) may interrupt the task if it is already running.
            case 1 -> ((ScheduledFuture) target).cancel(true);
            case 2 -> ScreenRecordingFab.D((ScreenRecordingFab) target);
            case 3 -> b_2.h((b_2) target);
            case 4 -> com.instabug.survey.announcements.a_2.r((com.instabug.survey.announcements.a_2) target);
            default -> VideoStreamFragment.saveHistoryDocSafely((News) target);
        }
    }
}
