/*
 * Pairs a RelativeLayout root with a FrameLayout inside it, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutRelativeFrameBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The frame comes first and the root second, the reverse of the field order, so positional
     * callers must follow this order.
     */
    public LayoutRelativeFrameBinding(@NonNull FrameLayout frameLayout, @NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
