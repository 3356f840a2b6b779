/*
 * Holds a LinearLayout root, a plain View used as a divider and a RelativeLayout content area. The
 * constructor only stores them, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearSeparatorBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    /**
     * Typed only as View, so only View-level calls apply without a cast.
     */
    @NonNull public final View divider;
    @NonNull public final RelativeLayout contentLayout;

    public LinearSeparatorBinding(@NonNull LinearLayout rootLayout, @NonNull View divider, @NonNull RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
