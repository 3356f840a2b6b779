package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Holds the views of one icon item; fields are final and set once.
 */
public final class ItemIconBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final NBUIFontTextView labelText;

    @NonNull
    public final View divider;

    /**
     * Views are stored as given without any lookup or null check.
     */
    public ItemIconBinding(@NonNull LinearLayout rootView,
                           @NonNull AppCompatImageView iconImage,
                           @NonNull FrameLayout iconContainer,
                           @NonNull NBUIFontTextView labelText,
                           @NonNull View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.labelText = labelText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
