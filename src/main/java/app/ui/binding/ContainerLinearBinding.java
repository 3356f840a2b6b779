package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout; the frame is the root and the linear layout is a child
 * view, so getRoot never returns contentLayout.
 */
public final class ContainerLinearBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LinearLayout contentLayout;

    public ContainerLinearBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull LinearLayout contentLayout) {
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
