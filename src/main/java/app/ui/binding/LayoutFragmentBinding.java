/*
 * Inflates layout_fragment with no parent and exposes only its root LinearLayout, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class LayoutFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public LayoutFragmentBinding(@NonNull LinearLayout rootLayout, @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached for the caller to add. The cast in the next line
        // requires the layout's root element to be a LinearLayout.
        View root = inflater.inflate(R.layout.layout_fragment, null, false);
        return new LayoutFragmentBinding((LinearLayout) root, root.findViewById(R.id.fragmentContent));
    }
}
