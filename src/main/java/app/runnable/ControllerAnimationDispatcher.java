/*
 * Forwards each animation frame either to the controls visibility controller or to a comment
 * item's highlight handler, chosen by kind.
 */
package app.runnable;

import android.animation.ValueAnimator;

import com.renteto.feature.comment.vh.CommentItemVH;

public final class ControllerAnimationDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ControllerAnimationDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0 -> {
                ControlsVisibilityController controller = (ControlsVisibilityController) target;
                controller.getClass();
                // The frame value is cast to Float and passed unchanged to setProgress, so
                // animators feeding kind 0 must be float-valued.
                float progress = (Float) animator.getAnimatedValue();
                controller.setProgress(progress);
            }
            // Any kind other than 0 treats target as a comment item view holder.
            default -> CommentItemVH.onHighlightAnimUpdate((CommentItemVH) target, animator);
        }
    }
}
