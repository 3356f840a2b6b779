package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root with a Compose host and two dividers.
 */
public final class ComposeContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Both dividers are plain View, so passing them in the wrong order still compiles.
     */
    public ComposeContainerBinding(@NonNull LinearLayout rootView,
                                   @NonNull ComposeView composeView,
                                   @NonNull View topDivider,
                                   @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
