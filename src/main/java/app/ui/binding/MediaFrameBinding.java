package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds a frame with two images, a text and an inner frame; the outer frame is the root.
 */
public final class MediaFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final NBUIFontTextView durationText;

    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * The names of the last two parameters differ from the fields they fill: titleText goes into
     * durationText and imageFrame into overlayFrame.
     */
    public MediaFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull NBImageView image,
            @NonNull NBImageView coverImage,
            @NonNull NBUIFontTextView titleText,
            @NonNull FrameLayout imageFrame) {
        this.rootFrame = rootFrame;
        this.image = image;
        // Stored under a different name than the parameter, so searches by the parameter name will
        // not find this field.
        this.durationText = titleText;
        this.coverImage = coverImage;
        this.overlayFrame = imageFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
