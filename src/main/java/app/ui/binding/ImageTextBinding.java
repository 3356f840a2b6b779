/*
 * View-binding holder for a row made of an image, a title and a summary inside a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final NBUIFontTextView titleView;

    @NonNull
    public final NBUIFontTextView summaryView;

    public ImageTextBinding(
            @NonNull LinearLayout root,
            @NonNull NBImageView image,
            @NonNull NBUIFontTextView titleView,
            @NonNull NBUIFontTextView summaryView
    ) {
        this.root = root;
        this.image = image;
        this.titleView = titleView;
        this.summaryView = summaryView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The LinearLayout root is the view that a caller attaches or inflates into a parent.
        return root;
    }
}
