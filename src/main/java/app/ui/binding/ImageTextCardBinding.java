/*
 * Holds a FrameLayout card with a cover image and a title text; inflate creates the tree from a
 * layout and can add it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class ImageTextCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final NBUIFontTextView titleText;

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

    /** Inflates one numbered web image of the link post picker (layout item_image_upload_from_web). */
    @NonNull
    public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for that parent
        // without adding the view, so addView below keeps them. The view is attached only when
        // attachToParent is true and a parent is given.
        View root = inflater.inflate(R.layout.item_image_upload_from_web, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // findViewById searches the root itself as well as its descendants.
        return new ImageTextCardBinding((FrameLayout) root, root.findViewById(R.id.cover_image),
                root.findViewById(R.id.title_text));
    }
}
