package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds the root, cover image and title of one inflated layout.
 */
public final class ImageTextCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * Arguments are positional; all three are kept as given.
     */
    public ImageTextCardBinding(@NonNull FrameLayout rootView,
            @NonNull NBImageView coverImage, @NonNull NBUIFontTextView titleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
