/*
 * Back-press handler, enabled from construction by super(true), that starts the stored AnimatorSet
 * on each back press in place of the default back action.
 */
package ads.controls.ui;

import android.animation.AnimatorSet;

import androidx.activity.OnBackPressedCallback;

public final class AnimatorBackCallback extends OnBackPressedCallback {
    public final AnimatorSet animator;

    public AnimatorBackCallback(AnimatorSet animatorSet) {
        super(true);
        this.animator = animatorSet;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.animator.start();
    }
}
