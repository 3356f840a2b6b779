package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only a compose view root. No child views are bound.
 */
public final class ComposeBinding implements ViewBinding {

    @NonNull
    public final ComposeView rootView;

    public ComposeBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** A new compose view in the inflater's context; its content is set by the caller. */
    @NonNull
    public static ComposeBinding inflate(@NonNull LayoutInflater inflater) {
        return new ComposeBinding(new ComposeView(inflater.getContext()));
    }
}
