/*
 * Inflates the double_swipe layout, whose root is a SwipeRefreshLayout, and keeps typed references
 * to three of its views. The inflate method looks each view up by id on the root and passes the
 * results straight into the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class DoubleSwipeBinding implements ViewBinding {

    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView emptyView;

    @NonNull
    public final NBUIFontTextView list;

    @NonNull
    public final SwipeRefreshLayout refresh;

    public DoubleSwipeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView emptyView, @NonNull NBUIFontTextView list,
            @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the blocked users list (double_swipe): its list, empty text and refresh layout. */
    @NonNull
    public static DoubleSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        SwipeRefreshLayout root = (SwipeRefreshLayout) inflater.inflate(R.layout.double_swipe, null, false);
        // Positional order decides the wiring: the view found by double_swipe_list goes to
        // emptyView, the one found by double_swipe_empty_text goes to list, and
        // double_swipe_refresh goes to refresh.
        return new DoubleSwipeBinding(root, root.findViewById(R.id.double_swipe_list),
                root.findViewById(R.id.double_swipe_empty_text), root.findViewById(R.id.double_swipe_refresh));
    }
}
