/*
 * Inflates the item_icon_panel layout and binds its LinearLayout root to an icon image, a
 * FrameLayout iconContainer, a label text and a divider. inflate does the lookups and throws one
 * NullPointerException if any of the four is absent. Only then does it call the constructor, which
 * just stores the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.renteto.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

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

    /** Inflates the community comment panel: a dimmed area above, then the titled panel. */
    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the XML root are not turned into layout
        // params, so whoever later adds this root to a container supplies its own params.
        View root = inflater.inflate(R.layout.item_icon_panel, null, false);
        // findChildViewById searches below the root only, so an id set on the root itself counts
        // as missing.
        AppCompatImageView iconImage = ViewBindings.findChildViewById(root, R.id.icon_image);
        FrameLayout iconContainer = ViewBindings.findChildViewById(root, R.id.icon_container);
        NBUIFontTextView labelText = ViewBindings.findChildViewById(root, R.id.label_text);
        View divider = ViewBindings.findChildViewById(root, R.id.divider);
        if (iconImage == null || iconContainer == null || labelText == null || divider == null) {
            throw new NullPointerException("Missing required view in item_icon_panel");
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ItemIconBinding((LinearLayout) root, iconImage, iconContainer, labelText, divider);
    }
}
