/*
 * Closes the host activity of a WhyThisAdFragment once the animation this listener is attached to
 * ends, so the screen goes away only after that animation has played.
 */
package ads.controls.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.tv.ads.controls.WhyThisAdFragment;

public final class AdFragmentFinisher extends AnimatorListenerAdapter {
    public final WhyThisAdFragment fragment;

    public AdFragmentFinisher(WhyThisAdFragment whyThisAdFragment) {
        this.fragment = whyThisAdFragment;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.fragment.requireActivity().finish();
    }
}
