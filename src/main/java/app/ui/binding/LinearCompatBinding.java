/*
 * Wraps a layout whose root is a LinearLayoutCompat holding one FrameLayout container; inflate
 * creates it without a parent and looks up the container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class LinearCompatBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout container;

    public LinearCompatBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the submitted contents layout: a vertical root around the frame of the shown list. */
    @NonNull
    public static LinearCompatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated unattached, so the caller adds the root wherever it is shown.
        View root = inflater.inflate(R.layout.fragment_submitted_ugc_contents, null, false);
        // findViewById searches the root and its descendants for the container id; the root must
        // be a LinearLayoutCompat, or the cast throws.
        return new LinearCompatBinding((LinearLayoutCompat) root, root.findViewById(R.id.container));
    }
}
