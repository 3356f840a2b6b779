package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;

/**
 * Holds the views of one inflated layout; every field is fixed at construction and the root is
 * what getRoot returns.
 */
public final class ShadowSearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NBUIShadowLayout bottomShadow;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final NBUIShadowLayout shadowLayout;

    @NonNull
    public final NBUIFontEditText searchInput;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order differs from field order, so callers must pass arguments by position as
     * declared here, not by field order.
     */
    public ShadowSearchListBinding(@NonNull LinearLayout rootView,
            @NonNull NBUIShadowLayout bottomShadow, @NonNull AppCompatImageView searchIcon,
            @NonNull NBUIFontTextView titleText, @NonNull NBUIShadowLayout shadowLayout,
            @NonNull RecyclerView recyclerView, @NonNull NBUIFontEditText searchInput) {
        this.rootView = rootView;
        this.bottomShadow = bottomShadow;
        this.searchIcon = searchIcon;
        this.shadowLayout = shadowLayout;
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the LinearLayout passed as rootView, never another child.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
