/*
 * Holds three LinearLayouts passed to the constructor and reports the first as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTripleBinding implements ViewBinding {
    @NonNull public final LinearLayout firstLayout;
    @NonNull public final LinearLayout secondLayout;
    @NonNull public final LinearLayout thirdLayout;

    public LinearTripleBinding(@NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only firstLayout is the root; where secondLayout and thirdLayout sit is decided by the
        // caller that passed them in.
        return firstLayout;
    }
}
