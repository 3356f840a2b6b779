/*
 * Finishes the host activity of an ErrorMessageFragment when the animation it listens to ends, so
 * the activity closes only after that animation has fully played out.
 */
package ads.controls.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.tv.ads.controls.ErrorMessageFragment;

public final class ErrorFragmentFinisher extends AnimatorListenerAdapter {
    public final ErrorMessageFragment fragment;

    public ErrorFragmentFinisher(ErrorMessageFragment errorMessageFragment) {
        this.fragment = errorMessageFragment;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.fragment.requireActivity().finish();
    }
}
