/*
 * Binds a FrameLayout layout with a main image, a caption text, and left and right images. inflate
 * creates the tree with attach false so it gets back the layout root, adds it to parent only on
 * request, and passes it to bind. bind looks up all four children by id and throws
 * NullPointerException if any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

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

    @NonNull
    public static ImageTextFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the returned binding's root is already a child of parent. With
     * false, the caller must add getRoot() itself.
     */
    @NonNull
    public static ImageTextFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextFrameBinding bind(@NonNull View rootView) {
        NBImageView image = rootView.findViewById(R.id.image);
        NBUIFontTextView captionText = rootView.findViewById(R.id.caption_text);
        NBImageView leftImage = rootView.findViewById(R.id.left_image);
        NBImageView rightImage = rootView.findViewById(R.id.right_image);
        if (image == null || captionText == null || leftImage == null || rightImage == null) {
            throw new NullPointerException("Missing required view in image_text_frame");
        }
        // Three arguments are NBImageView (image, left and right), so their order here must match
        // the constructor's. A swap would compile and bind the wrong images.
        return new ImageTextFrameBinding((FrameLayout) rootView, image, captionText, leftImage, rightImage);
    }
}
