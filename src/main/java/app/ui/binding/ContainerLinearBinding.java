/*
 * Wraps a FrameLayout root holding one LinearLayout content area. inflate creates the layout, and
 * bind checks that content_layout exists before storing it beside the root, so both fields are set
 * on every binding it returns.
 */
package app.ui.binding;

import android.view.View;
import com.renteto.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContainerLinearBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LinearLayout contentLayout;

    public ContainerLinearBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull LinearLayout contentLayout) {
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ContainerLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the inflater returns this layout's root, which bind casts to
        // FrameLayout. addView then attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.container_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerLinearBinding bind(@NonNull View rootView) {
        LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view in container_linear");
        }
        // A root that is not a FrameLayout fails here with ClassCastException.
        return new ContainerLinearBinding((FrameLayout) rootView, contentLayout);
    }
}
