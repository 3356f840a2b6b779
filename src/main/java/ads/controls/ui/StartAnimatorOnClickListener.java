/*
 * Starts the given AnimatorSet on every click of the view it listens to; the set is fixed at
 * construction and reused for all clicks.
 */
package ads.controls.ui;

import android.animation.AnimatorSet;
import android.view.View;

public final class StartAnimatorOnClickListener implements View.OnClickListener {
    public final AnimatorSet animator;

    public StartAnimatorOnClickListener(AnimatorSet animatorSet) {
        this.animator = animatorSet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.animator.start();
    }
}
