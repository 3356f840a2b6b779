/*
 * Wraps a list layout whose root is a SwipeRefreshLayout, with an inner SwipeRefreshLayout and a
 * RecyclerView beneath it. The only entry point is inflate, which creates the layout detached,
 * casts the root and looks up the two children by id. There is no bind method for an
 * already-inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class SwipeRefreshListBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootRefresh;

    @NonNull
    public final SwipeRefreshLayout innerRefresh;

    @NonNull
    public final RecyclerView recyclerView;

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

    /** Inflates the follower list (swipe_refresh_list): the list inside its inner refresh layout. */
    @NonNull
    public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes yield no LayoutParams until a
        // container adds it.
        SwipeRefreshLayout root = (SwipeRefreshLayout) inflater.inflate(R.layout.swipe_refresh_list, null, false);
        // findViewById infers its return type from each parameter slot: RecyclerView second and
        // the inner SwipeRefreshLayout third, matching the constructor's order.
        return new SwipeRefreshListBinding(root, root.findViewById(R.id.swipe_refresh_list_recycler),
                root.findViewById(R.id.swipe_refresh_list_inner));
    }
}
