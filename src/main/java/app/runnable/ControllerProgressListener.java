/*
 * Passes each frame's animated Float value straight to the controller's setProgress, doing the
 * same work as kind 0 of the animation dispatcher.
 */
package app.runnable;

import android.animation.ValueAnimator;

public final class ControllerProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsVisibilityController controller;

    public ControllerProgressListener(ControlsVisibilityController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ControlsVisibilityController overlay = this.controller;
        overlay.getClass();
        float progress = (Float) animator.getAnimatedValue();
        overlay.setProgress(progress);
    }
}
