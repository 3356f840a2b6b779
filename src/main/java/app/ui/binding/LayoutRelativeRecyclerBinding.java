/*
 * Binds an existing RelativeLayout holding an icon image and a RecyclerView, both found by id
 * below the root. bind tries them in order and either returns the binding or throws naming the
 * first id that was absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

public final class LayoutRelativeRecyclerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    public LayoutRelativeRecyclerBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView iconView, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRelativeRecyclerBinding bind(@NonNull View rootView) {
        // id is overwritten only after the previous lookup succeeds, so at the throw it holds the
        // failed id. That is icon_view if the icon is missing, or recycler_view if only the list
        // is missing.
        int id = R.id.icon_view;
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The root cast requires a RelativeLayout and runs only after both views are
                // found.
                return new LayoutRelativeRecyclerBinding((RelativeLayout) rootView, iconView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
