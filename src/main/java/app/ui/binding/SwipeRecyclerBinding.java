package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a constraint root, a nested constraint layout, a refresh layout and a list. Nothing checks
 * that the nested layout differs from the root.
 */
public final class SwipeRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout frameLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public SwipeRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout frameLayout, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView) {
        // Each reference is stored as passed.
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
