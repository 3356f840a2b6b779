/*
 * Binds a layout with a FrameLayout root holding an image, a content layout and a label. inflate
 * builds the tree with no parent, requires all three children and then constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds the root, content layout, icon and label of one inflated layout.
 */
public final class ImageTextFrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NBUIFontTextView label;

    /**
     * Named icon but filled from the constructor's image parameter, which inflate takes from the
     * view with id icon.
     */
    @NonNull
    public final NBImageView icon;

    /**
     * Parameter order is root, image, content layout, label; image becomes the icon field.
     */
    public ImageTextFrameBinding2(@NonNull FrameLayout rootView,
            @NonNull NBImageView image, @NonNull LinearLayout contentLayout,
            @NonNull NBUIFontTextView label) {
        this.rootView = rootView;
        this.icon = image;
        this.contentLayout = contentLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the author tab of the local video navigator, unattached. */
    @NonNull
    public static ImageTextFrameBinding2 inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.local_video_author_tab, null, false);
        NBImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
        LinearLayout contentLayout = ViewBindings.findChildViewById(root, R.id.content_layout);
        NBUIFontTextView label = ViewBindings.findChildViewById(root, R.id.label);
        // A single check covers all three views; the message names the layout, not the missing
        // view.
        if (icon == null || contentLayout == null || label == null) {
            throw new NullPointerException("Missing required view in local_video_author_tab");
        }
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new ImageTextFrameBinding2((FrameLayout) root, icon, contentLayout, label);
    }
}
