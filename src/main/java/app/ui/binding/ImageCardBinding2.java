/*
 * Gives typed access to the image_card_2 layout: a FrameLayout root with two image views, a
 * caption and an overlay frame. Inflation and lookup follow one path. The inflate overloads call
 * bind, which finds the four children by id, rejects the layout if any is missing, and casts the
 * root to FrameLayout before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding2 implements ViewBinding {
    @NonNull public final FrameLayout rootFrame;
    @NonNull public final NBImageView leftImage;
    @NonNull public final NBImageView rightImage;
    @NonNull public final NBUIFontTextView captionText;
    @NonNull public final FrameLayout overlayFrame;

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

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false, so the card is created detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the addView below does the attaching, so the returned root
        // is the card itself, not the parent.
        View root = inflater.inflate(R.layout.image_card_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding2 bind(@NonNull View rootView) {
        NBImageView leftImage = rootView.findViewById(R.id.left_image);
        NBImageView rightImage = rootView.findViewById(R.id.right_image);
        NBUIFontTextView captionText = rootView.findViewById(R.id.caption_text);
        FrameLayout overlayFrame = rootView.findViewById(R.id.overlay_frame);
        // Any missing child makes bind throw, so a returned binding has all four views set.
        if (leftImage == null || rightImage == null || captionText == null || overlayFrame == null) {
            throw new NullPointerException("Missing required view in image_card_2");
        }
        // The root element of image_card_2 must be a FrameLayout for this cast to succeed.
        return new ImageCardBinding2((FrameLayout) rootView, leftImage, rightImage, captionText, overlayFrame);
    }
}
