/*
 * Binds an inflated frame_compose tree whose root is a FrameLayout, exposing a ComposeView and two
 * FrameLayout containers. bind looks up all three among the root's descendants and builds a
 * binding only when every one is present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

public final class FrameComposeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ComposeView btn;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout btnContainer;

    public FrameComposeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView btn,
            @NonNull FrameLayout container, @NonNull FrameLayout btnContainer) {
        this.rootView = rootView;
        this.btn = btn;
        this.container = container;
        this.btnContainer = btnContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Binds a frame_compose tree: the compose page and the loading frame over it. */
    @NonNull
    public static FrameComposeBinding bind(@NonNull View rootView) {
        // findChildViewById skips the root itself, so these ids must belong to descendants.
        ComposeView btn = ViewBindings.findChildViewById(rootView, R.id.btn);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, R.id.btn_container);
        // One check covers all three lookups, and the message does not tell which id was absent.
        if (btn == null || container == null || btnContainer == null) {
            throw new NullPointerException("Missing required view in frame_compose");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new FrameComposeBinding((FrameLayout) rootView, btn, container, btnContainer);
    }
}
