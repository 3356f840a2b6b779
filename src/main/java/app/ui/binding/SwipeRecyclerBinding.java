/*
 * Inflates or binds layout_swipe_recycler, a ConstraintLayout root holding a ConstraintLayout
 * found by swipe_empty_layout, a SwipeRefreshLayout and a RecyclerView. inflate hands the detached
 * root to bind. bind checks the children in a fixed order through nested conditions and throws for
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renteto.R;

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

    @NonNull
    public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_swipe_recycler, null, false));
    }

    @NonNull
    public static SwipeRecyclerBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup fails it still holds the id that
        // failed.
        int id = R.id.swipe_empty_layout;
        ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = R.id.swipe_recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // Reached only when all three views exist; the root cast throws
                    // ClassCastException for a root that is not a ConstraintLayout.
                    return new SwipeRecyclerBinding((ConstraintLayout) rootView, frameLayout, refreshLayout, recyclerView);
                }
            }
        }
        // For example, if swipe_empty_layout is found but swipe_refresh_layout is not, the inner
        // checks are skipped. id then holds R.id.swipe_refresh_layout, and the message ends with
        // that id's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
