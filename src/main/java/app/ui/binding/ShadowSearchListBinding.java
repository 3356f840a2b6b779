/*
 * Binds a LinearLayout-rooted layout with a title, a search icon and edit text, two
 * NBUIShadowLayout wrappers and a RecyclerView. Both inflate overloads lead into bind, which looks
 * up all six children and builds the binding, throwing if any is absent. The one-argument inflate
 * is the unattached case of the three-argument one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;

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
     * The order is root, bottom shadow, search icon, title, shadow layout, recycler view, search
     * input. The two shadow layouts share a type, so swapping them compiles but binds the wrong
     * wrappers.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadowSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadowSearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the inflater only derives layout params from parent;
        // addView below attaches the view when asked, and bind runs afterwards either way.
        View root = inflater.inflate(R.layout.shadow_search_list, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds a shadow_search_list tree: the text input with its title, the list and the bottom bar. */
    @NonNull
    public static ShadowSearchListBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches only below the root, so none of these ids may
        // sit on the root itself.
        NBUIShadowLayout bottomShadow = ViewBindings.findChildViewById(rootView, R.id.bottom_shadow);
        AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.search_icon);
        NBUIFontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        NBUIShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadow_layout);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        NBUIFontEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.search_input);
        // A single check; the message names the layout, not which of the six views is missing.
        if (bottomShadow == null || searchIcon == null || titleText == null || shadowLayout == null
                || recyclerView == null || searchInput == null) {
            throw new NullPointerException("Missing required view in shadow_search_list");
        }
        // Throws ClassCastException unless the root is a LinearLayout.
        return new ShadowSearchListBinding((LinearLayout) rootView, bottomShadow, searchIcon, titleText,
                shadowLayout, recyclerView, searchInput);
    }
}
