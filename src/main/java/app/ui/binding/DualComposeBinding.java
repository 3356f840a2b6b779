/*
 * Pairs a root ComposeView with a second ComposeView named btn. Both are supplied by the caller,
 * since no inflate or bind method exists, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class DualComposeBinding implements ViewBinding {

    @NonNull
    public final ComposeView rootView;

    @NonNull
    public final ComposeView btn;

    public DualComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView btn) {
        this.rootView = rootView;
        this.btn = btn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
