package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a frame root, a linear content layout and a play button image.
 */
public final class FrameLinearImageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout cardContent;

    @NonNull
    public final ImageView playButtonIcon;

    /**
     * References are stored unchanged. No check is made that the children sit under the root.
     */
    public FrameLinearImageBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout cardContent, @NonNull ImageView playButtonIcon) {
        this.rootView = rootView;
        this.cardContent = cardContent;
        this.playButtonIcon = playButtonIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
