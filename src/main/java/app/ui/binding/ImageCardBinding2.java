package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a card with two images, a caption and an overlay frame, rooted at rootFrame.
 */
public final class ImageCardBinding2 implements ViewBinding {
    @NonNull public final FrameLayout rootFrame;
    @NonNull public final NBImageView leftImage;
    @NonNull public final NBImageView rightImage;
    @NonNull public final NBUIFontTextView captionText;
    @NonNull public final FrameLayout overlayFrame;

    /**
     * Both images share a type, so argument order alone decides which is left and which is right.
     */
    public ImageCardBinding2(@NonNull FrameLayout rootFrame, @NonNull NBImageView leftImage, @NonNull NBImageView rightImage, @NonNull NBUIFontTextView captionText, @NonNull FrameLayout overlayFrame) {
        this.rootFrame = rootFrame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.captionText = captionText;
        this.overlayFrame = overlayFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
