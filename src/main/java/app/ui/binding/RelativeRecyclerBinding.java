/*
 * Holds a RelativeLayout root, an image view and a RecyclerView passed in by the caller. The
 * constructor stores them without checks, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView listView;

    public RelativeRecyclerBinding(@NonNull RelativeLayout rootLayout,
                                   @NonNull AppCompatImageView iconImage,
                                   @NonNull RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.listView = listView;
    }

    /**
     * The root is the view to attach; the icon and list are reached through the fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
