/*
 * Binds a list screen whose root is a SwipeRefreshLayout holding a container, a RecyclerView, and
 * an empty-state view and text. inflate creates it without a parent and fills the fields with
 * findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class SwipeRefreshListBinding2 implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final NBUIFontTextView emptyText;

    @NonNull
    public final View emptyView;

    /**
     * The same object as rootView, because inflate passes the root for both.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The order is root, empty text, container, recycler view, empty view, refresh layout, which
     * differs from the field order.
     */
    public SwipeRefreshListBinding2(@NonNull SwipeRefreshLayout rootView,
            @NonNull NBUIFontTextView emptyText, @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView, @NonNull View emptyView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.container = container;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the list of one's own posts and videos (layout fragment_ugc_contents_list). */
    @NonNull
    public static SwipeRefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Unattached, so the caller places the root itself.
        View root = inflater.inflate(R.layout.fragment_ugc_contents_list, null, false);
        // findViewById searches the root and its descendants; the root must be a
        // SwipeRefreshLayout, or the cast throws ClassCastException.
        return new SwipeRefreshListBinding2((SwipeRefreshLayout) root, root.findViewById(R.id.empty_text),
                root.findViewById(R.id.container), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.empty_view), (SwipeRefreshLayout) root);
    }
}
