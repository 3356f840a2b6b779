/*
 * Holds the views of the frame_text layout: a LinearLayout root with an icon, a frame container, a
 * label and a divider. inflate creates the tree without a parent and checks that all four children
 * exist before building the binding.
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

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NBUIFontTextView label;

    /**
     * The constructor takes icon, container, label and divider in that order, which differs from
     * the field order; inflate follows it.
     */
    public FrameTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull FrameLayout container, @NonNull NBUIFontTextView label,
            @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the pop-up comment panel: a dimmed area above, then the titled panel. */
    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller adds the root to a
        // container itself.
        View root = inflater.inflate(R.layout.frame_text, null, false);
        AppCompatImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
        FrameLayout container = ViewBindings.findChildViewById(root, R.id.container);
        NBUIFontTextView label = ViewBindings.findChildViewById(root, R.id.label);
        View divider = ViewBindings.findChildViewById(root, R.id.divider);
        // One combined check: the message names the layout but not which of the four views is
        // absent.
        if (icon == null || container == null || label == null || divider == null) {
            throw new NullPointerException("Missing required view in frame_text");
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FrameTextBinding((LinearLayout) root, icon, container, label, divider);
    }
}
