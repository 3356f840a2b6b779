/*
 * Binds a layout made of a root FrameLayout and an inner overlay FrameLayout found by id. inflate
 * creates the tree detached and optionally adds it to a parent. bind throws NullPointerException
 * when overlay_frame is absent, so both fields are set on every binding it returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class DoubleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout overlayFrame;

    public DoubleFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout overlayFrame) {
        this.rootFrame = rootFrame;
        this.overlayFrame = overlayFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static DoubleFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubleFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply LayoutParams while keeping the
        // returned view as the layout root that bind expects.
        View root = inflater.inflate(R.layout.double_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubleFrameBinding bind(@NonNull View rootView) {
        // findViewById also checks the root itself, so if the root carried this id, the root would
        // be returned as the overlay.
        FrameLayout overlayFrame = rootView.findViewById(R.id.overlay_frame);
        if (overlayFrame == null) {
            throw new NullPointerException("Missing required view in double_frame");
        }
        return new DoubleFrameBinding((FrameLayout) rootView, overlayFrame);
    }
}
