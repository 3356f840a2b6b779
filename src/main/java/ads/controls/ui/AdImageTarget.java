/*
 * Glide view target tied to a WhyThisAdFragment. A loaded drawable, or the placeholder given on
 * clear, goes to the fragment's F field. A failed load builds a transaction that names
 * ErrorMessageFragment on the fragment's parent fragment manager.
 */
package ads.controls.ui;

import app.dispatch.FragmentTransactionUtils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.tv.ads.controls.ErrorMessageFragment;
import com.google.android.tv.ads.controls.WhyThisAdFragment;

public final class AdImageTarget extends CustomViewTarget {
    public final WhyThisAdFragment fragment;

    public AdImageTarget(WhyThisAdFragment whyThisAdFragment, ImageView imageView) {
        super(imageView);
        this.fragment = whyThisAdFragment;
    }

    @Override // com.bumptech.glide.request.target.CustomViewTarget, com.bumptech.glide.request.target.Target
    public final void onLoadFailed(Drawable drawable) {
        WhyThisAdFragment whyThisAdFragment = this.fragment;
        FragmentManager fragmentManager = whyThisAdFragment.getParentFragmentManager();
        // Uses the manager that holds this fragment, not its child manager.
        androidx.fragment.app.a_2 transaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
        transaction.r = true;
        transaction.h(ErrorMessageFragment.class, null);
        transaction.l(false);
    }

    @Override // com.bumptech.glide.request.target.CustomViewTarget
    public final void onResourceCleared(Drawable drawable) {
        // Glide calls this when the loaded resource is released; passing its placeholder, possibly
        // null, stops the view from drawing the released image.
        this.fragment.F.setImageDrawable(drawable);
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(@NonNull Object obj, Transition transition) {
        // Glide hands over the decoded resource as Object, and the cast needs the request to have
        // been loaded as a Drawable.
        this.fragment.F.setImageDrawable((Drawable) obj);
    }
}
