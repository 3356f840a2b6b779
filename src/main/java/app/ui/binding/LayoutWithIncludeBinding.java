package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose layout includes another layout, exposed as its own nested AppBarBinding.
 */
public final class LayoutWithIncludeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Included layouts are reached through their own binding, not as a plain view.
     */
    @NonNull
    public final AppBarBinding includedLayout;

    @NonNull
    public final FrameLayout frameLayout;

    public LayoutWithIncludeBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull AppBarBinding includedLayout) {
        this.rootLayout = rootLayout;
        this.includedLayout = includedLayout;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
