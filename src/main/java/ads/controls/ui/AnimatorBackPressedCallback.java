/*
 * As an OnBackPressedCallback made enabled from the start by super(true), it consumes each back
 * press and starts the given AnimatorSet.
 */
package ads.controls.ui;

import android.animation.AnimatorSet;

import androidx.activity.OnBackPressedCallback;

public final class AnimatorBackPressedCallback extends OnBackPressedCallback {
    public final AnimatorSet animator;

    public AnimatorBackPressedCallback(AnimatorSet animator) {
        super(true);

        this.animator = animator;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        animator.start();
    }
}
