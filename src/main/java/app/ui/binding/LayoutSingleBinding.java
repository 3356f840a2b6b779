package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with only a LinearLayout root and no other bound views.
 */
public final class LayoutSingleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public LayoutSingleBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
