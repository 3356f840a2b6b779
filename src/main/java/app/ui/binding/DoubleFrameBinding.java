package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two frames; the root frame is returned by getRoot and the overlay frame sits inside it.
 */
public final class DoubleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout overlayFrame;

    public DoubleFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout overlayFrame) {
        this.rootFrame = rootFrame;
        this.overlayFrame = overlayFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
