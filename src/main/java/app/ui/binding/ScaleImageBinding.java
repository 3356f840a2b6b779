/*
 * Binds a FrameLayout root holding a content container, a SubsamplingScaleImageView and a
 * ProgressBar. inflate creates the tree without a parent and passes it to bind, which requires all
 * three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renteto.R;

/**
 * Binding of the slideshow's image page: the zoomable image and the progress shown while it loads.
 */
public final class ScaleImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final SubsamplingScaleImageView slideview;

    @NonNull
    public final ProgressBar imageLoadProgressbar;

    /**
     * The constructor parameters photoView and progress fill the slideview and
     * imageLoadProgressbar fields.
     */
    public ScaleImageBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull SubsamplingScaleImageView photoView,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.slideview = photoView;
        this.imageLoadProgressbar = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScaleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_image_slide, null, false));
    }

    @NonNull
    public static ScaleImageBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a nested check fails it still holds the
        // missing id. If the container and image are found but the progress bar is not, the
        // message names image_load_progressbar.
        int id = R.id.content_container;
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer != null) {
            id = R.id.slideview;
            SubsamplingScaleImageView slideview = ViewBindings.findChildViewById(rootView, id);
            if (slideview != null) {
                id = R.id.image_load_progressbar;
                ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    // Reached only when all three views are present; throws ClassCastException
                    // unless the root is a FrameLayout.
                    return new ScaleImageBinding((FrameLayout) rootView, contentContainer, slideview, progress);
                }
            }
        }
        // getResourceName gives the full package:id/entry name of the missing id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
