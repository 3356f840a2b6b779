/*
 * Holds a LinearLayout root with an image, a FrameLayout, a divider view and a bottom LinearLayout
 * as final fields. There is no inflate or bind here, so a caller must find and pass every view.
 * getRoot returns the root given to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LayoutLinearFrameBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout bottomLayout;

    public LayoutLinearFrameBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView imageView, @NonNull FrameLayout frameLayout, @NonNull View divider, @NonNull LinearLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
