package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding holding one LinearLayout and one FrameLayout.
 */
public final class FrameLinearPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * The constructor takes the frame first, but the fields are declared with the layout first.
     */
    public FrameLinearPairBinding(@NonNull FrameLayout rootFrame,
                                  @NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout, not the FrameLayout.
        return rootLayout;
    }

}
