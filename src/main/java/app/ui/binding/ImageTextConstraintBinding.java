/*
 * Holds a ConstraintLayout root together with an attached image and its text as typed fields.
 * There is no inflate or bind method, so the caller finds the views and passes them to the
 * constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class ImageTextConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NBImageView attachedImage;

    @NonNull
    public final NBUIFontTextView attachedText;

    public ImageTextConstraintBinding(@NonNull ConstraintLayout rootView,
            @NonNull NBImageView attachedImage, @NonNull NBUIFontTextView attachedText) {
        this.rootView = rootView;
        this.attachedImage = attachedImage;
        this.attachedText = attachedText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
