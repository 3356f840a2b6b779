package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the user tab included in a repost's comment section.
 */
public final class RepostUserTabBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public RepostUserTabBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
