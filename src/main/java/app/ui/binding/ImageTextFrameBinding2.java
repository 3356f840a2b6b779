package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds the root, content layout and label of one inflated layout.
 */
public final class ImageTextFrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NBUIFontTextView label;

    /**
     * The image argument is accepted but not stored.
     */
    public ImageTextFrameBinding2(@NonNull FrameLayout rootView,
            @NonNull NBImageView image, @NonNull LinearLayout contentLayout,
            @NonNull NBUIFontTextView label) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
