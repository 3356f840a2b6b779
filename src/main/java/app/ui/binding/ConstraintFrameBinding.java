package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint root and a frame layout child stored under the name progress.
 */
public final class ConstraintFrameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout progress;

    /**
     * Both references are stored unchanged.
     */
    public ConstraintFrameBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
