/*
 * Shows a LoadingState overlay over a main view by wrapping the view in an OverlayFrameLayout, and
 * unwraps the view again when the overlays are removed. attachOverlay puts a new wrapper into the
 * view's old slot in its parent, or reuses the wrapper already there, then delegates to the
 * state's OverlayHolder. removeOverlays deletes each state's overlay by viewId, and once only the
 * main view is left, it puts the view back where the wrapper was. The show and hide variants
 * forward to these two methods unchanged.
 */
package overlay;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class PageStatusHelper {


    /**
     * Does nothing for a null view or an empty state list; a state whose overlay is not in the
     * wrapper is skipped.
     */
    public static void removeOverlays(View view, LoadingState... loadingStates) {

        if (view == null)
            return;
        if (loadingStates.length == 0)
            return;



        for (LoadingState loadingState : loadingStates) {

            loadingState.getOverlayHolder(view.getContext());
            ViewParent viewParent = view.getParent();
            // If the view is not wrapped, there is nothing to remove and its visibility is left
            // unchanged.
            if ((viewParent instanceof OverlayFrameLayout)) {


                OverlayFrameLayout overlayFrameLayout = (OverlayFrameLayout) viewParent;
                View viewById = overlayFrameLayout.findViewById(loadingState.viewId);
                if (viewById == null) {
                    continue;
                }
                overlayFrameLayout.removeView(viewById);
                // A child count of 1 means that only the main view is left in the wrapper.
                if (overlayFrameLayout.getChildCount() == 1) {
                    // The view is detached first because Android refuses to add a view that still
                    // has a parent.
                    ViewParent currentParent = view.getParent();
                    if ((currentParent instanceof ViewGroup)) {
                        ((ViewGroup) currentParent).removeView(view);
                    }
                    ViewParent overlayParent = overlayFrameLayout.getParent();
                    if ((overlayParent instanceof ViewGroup)) {

                        ViewGroup overlayParentGroup = (ViewGroup) overlayParent;

                        // The index and params are taken before the wrapper is removed, so the
                        // view returns to the same slot; for example, a wrapper at index 2 is
                        // replaced by the view at index 2.
                        int index = overlayParentGroup.indexOfChild(overlayFrameLayout);

                        ViewGroup.LayoutParams layoutParams = overlayFrameLayout.getLayoutParams();
                        overlayParentGroup.removeView(overlayFrameLayout);
                        overlayParentGroup.addView(view, index, layoutParams);

                    }
                }
                // If the view is still wrapped, it stays INVISIBLE when any visible overlay's
                // holder is hidden. Otherwise it becomes VISIBLE.
                boolean hidden = false;
                // After unwrapping, the parent is no longer an OverlayFrameLayout, so hidden stays
                // false and the view is shown.
                ViewParent parentAfter = view.getParent();
                if (parentAfter instanceof OverlayFrameLayout) {
                    ViewGroup viewGroup = (ViewGroup) parentAfter;

                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View viewAt = viewGroup.getChildAt(i);
                        // Only visible children tagged with an OverlayHolder count; the scan stops
                        // at the first hidden one.
                        if (viewAt != null && viewAt.getVisibility() == View.VISIBLE) {
                            Object tag = viewAt.getTag();
                            if (tag instanceof OverlayHolder) {
                                hidden = ((OverlayHolder) tag).hidden;
                                if (hidden) {
                                    break;
                                }
                            }
                        }
                    }
                }
                view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);

            }
        }
    }

    public static View attachOverlay(View mainView, LoadingState loadingState) {
        // Returns null for null arguments and also when the view has no ViewGroup parent, such as
        // a view that is not attached.
        if (mainView == null || loadingState == null) {
            return null;
        }

        OverlayHolder overlayHolder = loadingState.getOverlayHolder(mainView.getContext());


        ViewParent parent = mainView.getParent();

        ViewGroup viewGroup=    parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup == null) {
            return viewGroup;
        }

        OverlayFrameLayout newG;
        // An existing wrapper is reused, so repeated calls never nest wrappers.
        if (viewGroup instanceof OverlayFrameLayout) {
            newG = (OverlayFrameLayout) viewGroup;
        } else {
            newG = new OverlayFrameLayout(mainView.getContext());

            // The wrapper takes the view's old params and index, so it keeps the view's place in
            // the layout.
            final ViewGroup.LayoutParams oldParams = mainView.getLayoutParams();

            int index = viewGroup.indexOfChild(mainView);
            viewGroup.removeViewAt(index);
            viewGroup.addView(newG, index, oldParams);

            // The view's background is copied onto the wrapper.
            Drawable background = mainView.getBackground();
            if (background != null) {
                newG.setBackground(background);
            }

        }



        return overlayHolder.showInContainer(mainView, newG, loadingState);
    }

    /**
     * One of several aliases that forward to attachOverlay unchanged.
     */
    public static View show(View mainView, LoadingState loadingState) {
        return attachOverlay(mainView, loadingState);
    }

    public static View showState(View mainView, LoadingState loadingState) {
        return attachOverlay(mainView, loadingState);
    }

    public static View showStatusView(View mainView, LoadingState loadingState) {
        return attachOverlay(mainView, loadingState);
    }

    public static View showLoading(View mainView, LoadingState loadingState) {
        return attachOverlay(mainView, loadingState);
    }

    public static View setLoadingState(View mainView, LoadingState loadingState) {
        return attachOverlay(mainView, loadingState);
    }

    /**
     * One of several aliases that forward to removeOverlays unchanged.
     */
    public static void hide(View view, LoadingState... loadingStates) {
        removeOverlays(view, loadingStates);
    }

    public static void hideState(View view, LoadingState... loadingStates) {
        removeOverlays(view, loadingStates);
    }

    public static void hideStates(View view, LoadingState... loadingStates) {
        removeOverlays(view, loadingStates);
    }

    public static void hideStatusView(View view, LoadingState... loadingStates) {
        removeOverlays(view, loadingStates);
    }

    public static void hideLoading(View view, LoadingState... loadingStates) {
        removeOverlays(view, loadingStates);
    }

    public static void clear(View view, LoadingState... loadingStates) {
        removeOverlays(view, loadingStates);
    }
}
