/*
 * Click listener that starts the AnimatorSet passed to its constructor each time the view it is
 * set on is clicked.
 */
package ads.controls.ui;

import android.animation.AnimatorSet;
import android.view.View;

public final class StartAnimatorClickListener implements View.OnClickListener {
    public final AnimatorSet animator;

    public StartAnimatorClickListener(AnimatorSet animator) {

        this.animator = animator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        animator.start();
    }
}
