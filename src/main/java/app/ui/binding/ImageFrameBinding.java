package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.infra.image.NBImageView;

/**
 * Holds a root frame with an image inside a second frame; getRoot gives the outer frame, not
 * imageFrame.
 */
public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final FrameLayout imageFrame;

    public ImageFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull NBImageView image,
            @NonNull FrameLayout imageFrame) {
        this.rootFrame = rootFrame;
        this.image = image;
        this.imageFrame = imageFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
