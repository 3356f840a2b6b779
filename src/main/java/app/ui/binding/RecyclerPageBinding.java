package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a page with an image, a title and a RecyclerView, all held under a ConstraintLayout
 * root.
 */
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

    /**
     * Returns the ConstraintLayout, which is the view to attach or inflate into a parent.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
