/*
 * Inflates or binds a layout whose root is a ConstraintLayout holding one required FrameLayout,
 * exposed as progress. Both inflate overloads end in bind, which is the only place the child is
 * looked up and checked, so a layout without that child fails when the binding is created rather
 * than on first use.
 */
package app.ui.binding;

import android.view.View;
import com.renteto.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout progress;

    public ConstraintFrameBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns the new root rather than the parent; a
        // given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.constraint_frame, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintFrameBinding bind(@NonNull View rootView) {
        FrameLayout progress = rootView.findViewById(R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view in constraint_frame");
        }
        return new ConstraintFrameBinding((ConstraintLayout) rootView, progress);
    }
}
