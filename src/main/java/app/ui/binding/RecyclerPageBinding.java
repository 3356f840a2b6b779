/*
 * Inflates fragment_image_upload_from_web and exposes its ConstraintLayout root, an image view, a
 * title text and a RecyclerView. Its single inflate method does the lookups inline instead of
 * through a separate bind method, and builds the binding right after inflating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final NBImageView imageView;
    @NonNull public final NBUIFontTextView titleText;
    @NonNull public final RecyclerView recyclerView;

    public RecyclerPageBinding(@NonNull ConstraintLayout rootLayout, @NonNull NBImageView imageView, @NonNull NBUIFontTextView titleText, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** Inflates the web image picker sheet (layout fragment_image_upload_from_web). */
    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image_upload_from_web, parent, false);
        // Attaches only when a parent was given, so attachToParent true with a null parent leaves
        // the view detached instead of throwing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The found views go straight into the constructor without a presence check, and the root
        // must be a ConstraintLayout for the cast to succeed.
        return new RecyclerPageBinding((ConstraintLayout) root, root.findViewById(R.id.image_view),
                root.findViewById(R.id.title_text), root.findViewById(R.id.recycler_view));
    }
}
