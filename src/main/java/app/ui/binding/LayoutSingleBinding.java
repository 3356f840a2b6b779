/*
 * Wraps the root LinearLayout of layout_single as the binding's only field; no child view is
 * looked up here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renteto.R;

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

    /** Inflates the news module list screen (layout_single), its views found by id by the screen. */
    @NonNull
    public static LayoutSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and not attached, so the caller adds the root
        // to a container. The cast requires the layout's root element to be a LinearLayout.
        return new LayoutSingleBinding((LinearLayout) inflater.inflate(R.layout.layout_single, null, false));
    }
}
