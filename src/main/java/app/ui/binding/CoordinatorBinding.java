/*
 * Wraps a CoordinatorLayout root and two FrameLayout children, contentFrame and fragmentContainer,
 * in final fields set by the constructor; getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * No factory builds this binding, so the caller must gather and pass all three views.
     */
    public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull FrameLayout contentFrame,
                              @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
