/*
 * Builds a binding over layout_recycler, a LinearLayout with a content LinearLayout and a
 * RecyclerView. The one-argument inflate passes a null parent to the three-argument one, which
 * inflates, optionally attaches, and then hands the root to bind. bind alone finds and checks the
 * two children, so it also serves views inflated by other means.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class LayoutRecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public LayoutRecyclerBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The parent only supplies LayoutParams,
        // and attaching is done by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecyclerBinding bind(@NonNull View rootView) {
        // findViewById also matches rootView itself, so an id set on the root would satisfy these
        // lookups.
        LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // The message names the layout only, so a failure does not show which of the two ids is
        // missing.
        if (contentLayout == null || recyclerView == null) {
            throw new NullPointerException("Missing required view in layout_recycler");
        }
        return new LayoutRecyclerBinding((LinearLayout) rootView, contentLayout, recyclerView);
    }
}
