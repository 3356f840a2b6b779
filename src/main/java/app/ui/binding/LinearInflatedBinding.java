/*
 * Inflates linear_inflated, whose root is a LinearLayout, and wraps it. getRoot returns the
 * LinearLayout type directly, so callers need no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renteto.R;

public final class LinearInflatedBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LinearInflatedBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearInflatedBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.linear_inflated, null, false);
        // A null inflation result stops here with a NullPointerException whose message is
        // rootView, before the cast is reached.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new LinearInflatedBinding((LinearLayout) root);
    }
}
