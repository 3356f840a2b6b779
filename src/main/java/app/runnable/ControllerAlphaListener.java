/*
 * Applies each animation frame's value as the alpha of the controller's top, bottom and overlay
 * views, so the three fade together.
 */
package app.runnable;

import android.animation.ValueAnimator;
import android.view.View;

public final class ControllerAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsVisibilityController controller;

    public ControllerAlphaListener(ControlsVisibilityController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ControlsVisibilityController overlay = this.controller;
        // Throws NullPointerException right away if the listener was built without a controller.
        overlay.getClass();
        // The animator must produce Float values; any other value type fails this cast.
        float alpha = (Float) animator.getAnimatedValue();

        // Only update non-null views
        if (overlay.topView != null) {
            overlay.topView.setAlpha(alpha);
        }
        if (overlay.bottomView != null) {
            overlay.bottomView.setAlpha(alpha);
        }
        if (overlay.overlayView != null) {
            overlay.overlayView.setAlpha(alpha);
        }
    }
}
