/*
 * Inflates a layout whose root is a LinearLayout holding a ComposeView and a top and a bottom
 * divider view, and keeps the three children in final fields. inflate is the entry point; the
 * constructor only stores what it is handed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class ComposeContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    public ComposeContainerBinding(@NonNull LinearLayout rootView,
                                   @NonNull ComposeView composeView,
                                   @NonNull View topDivider,
                                   @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with false lets the root get layout params from that
        // parent without being attached yet; attaching is then done by hand.
        View root = inflater.inflate(R.layout.compose_container, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return new ComposeContainerBinding((LinearLayout) root, root.findViewById(R.id.compose_view),
                root.findViewById(R.id.top_divider), root.findViewById(R.id.bottom_divider));
    }
}
