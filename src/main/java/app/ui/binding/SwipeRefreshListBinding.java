package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two refresh layouts and a list; the outer one is the root, and innerRefresh is a separate
 * view nested inside it.
 */
public final class SwipeRefreshListBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootRefresh;

    @NonNull
    public final SwipeRefreshLayout innerRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The list comes second and the inner refresh layout last, unlike the field order; callers
     * must follow this order.
     */
    public SwipeRefreshListBinding(
            @NonNull SwipeRefreshLayout rootRefresh,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout innerRefresh) {
        this.rootRefresh = rootRefresh;
        this.recyclerView = recyclerView;
        this.innerRefresh = innerRefresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootRefresh;
    }
}
