/*
 * Pairs a FrameLayout root with one RelativeLayout child, contentRow, both set once by the
 * constructor. getRoot returns the FrameLayout, and no method here looks up or inflates the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameRelativeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RelativeLayout contentRow;

    public FrameRelativeBinding(@NonNull FrameLayout rootView,
                                @NonNull RelativeLayout contentRow) {
        this.rootView = rootView;
        this.contentRow = contentRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
