package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds a frame with one main image, a caption and two side images; the frame is the root.
 */
public final class ImageTextFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final NBUIFontTextView captionText;

    @NonNull
    public final NBImageView leftImage;

    @NonNull
    public final NBImageView rightImage;

    /**
     * Arguments are stored in the order given, without checks, so the two side images must not be
     * swapped by callers.
     */
    public ImageTextFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull NBImageView image,
            @NonNull NBUIFontTextView captionText,
            @NonNull NBImageView leftImage,
            @NonNull NBImageView rightImage) {
        this.rootFrame = rootFrame;
        this.image = image;
        this.captionText = captionText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
