package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Holds the root and content container of one inflated layout.
 */
public final class ScaleImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * photoView and progress are accepted but not stored, so they are reachable only through the
     * view tree.
     */
    public ScaleImageBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull SubsamplingScaleImageView photoView,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
