/*
 * Pairs an overlay view with a hidden flag and the layout params used to add it, and places that
 * overlay in an OverlayFrameLayout alongside the main view. The holder tags its overlay view with
 * itself, so code that walks the container can read the hidden flag from a child. A state's
 * overlay is found in the container by its viewId, so it is added once and then reused.
 */
package overlay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class OverlayHolder {

    public final boolean hidden;
    public final FrameLayout.LayoutParams layoutParams;
    public final View overlayView;

    public OverlayHolder(View overlayView, boolean hidden) {

        this.hidden = hidden;
        this.overlayView = overlayView;


        // This tag is how the removal code finds the hidden flag of each visible child.
        overlayView.setTag(this);

        ViewGroup.LayoutParams layoutParams = overlayView.getLayoutParams();
        if ((layoutParams instanceof FrameLayout.LayoutParams)) {
            // Reuses the overlay view's own FrameLayout params, keeping its size and gravity.
            this.layoutParams = (FrameLayout.LayoutParams) layoutParams;
            return;
        }
        // Without FrameLayout params, the overlay fills the container.
        this.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Hides every other state's overlay, then reuses this state's overlay if present, otherwise
     * adds it. The main view is INVISIBLE when hidden, else VISIBLE. Returns null on any null
     * argument.
     */
    public final View showInContainer(View view, OverlayFrameLayout overlayFrameLayout, LoadingState loadingState) {
        if (overlayFrameLayout != null && view != null && loadingState != null) {
            view.setVisibility(this.hidden ? View.INVISIBLE : View.VISIBLE);
            for (LoadingState state : LoadingState.values()) {
                // Any state whose overlay is not in the container gives null here and is skipped.
                View stateView = overlayFrameLayout.findViewById(state.viewId);
                if (stateView != null && state != loadingState) {
                    stateView.setVisibility(View.INVISIBLE);
                }
            }
            // When the overlay is already present, it is only shown and raised, with no second
            // add.
            View existingView = overlayFrameLayout.findViewById(loadingState.viewId);
            if (existingView != null) {
                existingView.setVisibility(View.VISIBLE);
                existingView.bringToFront();
                return existingView;
            }

            View overlayView = this.overlayView;
            // Setting the id lets later findViewById calls for this state find this overlay.
            overlayView.setId(loadingState.viewId);
            overlayView.setVisibility(View.VISIBLE);


            // The main view always fills the wrapper, replacing whatever params it had there.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The main view is added only on the first use of a new wrapper; when the wrapper is
            // reused, only its params are reset.
            if (overlayFrameLayout.indexOfChild(view) == -1) {
                overlayFrameLayout.addView(view, layoutParams);
            } else {
                view.setLayoutParams(layoutParams);
            }

            // Added after the main view, so the overlay is drawn above it.
            overlayFrameLayout.addView(overlayView, this.layoutParams);

            return overlayView;
        }
        return null;
    }
}
