/*
 * Holds a FrameLayout root and two LinearLayouts given by the caller. The constructor stores them
 * unchecked, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTwoLinearBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * leftLayout and rightLayout share a type, so only argument order decides which is which.
     */
    public FrameTwoLinearBinding(@NonNull FrameLayout rootFrame,
                                 @NonNull LinearLayout leftLayout,
                                 @NonNull LinearLayout rightLayout) {
        this.rootFrame = rootFrame;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

}
