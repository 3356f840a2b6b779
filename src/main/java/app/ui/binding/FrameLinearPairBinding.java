/*
 * Inflates the frame_linear_pair layout, requires a FrameLayout with ID content_frame_layout below
 * its LinearLayout root, and stores both views. getRoot returns the LinearLayout, not the frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

public final class FrameLinearPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Parameters come frame first and layout second, the reverse of field order. Each goes to a
     * field of a different type, so a swap would not compile.
     */
    public FrameLinearPairBinding(@NonNull FrameLayout rootFrame,
                                  @NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }


    /** Inflates the comment page's frame: a column whose frame holds the comment list. */
    @NonNull
    public static FrameLinearPairBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.frame_linear_pair, null, false);
        FrameLayout rootFrame = ViewBindings.findChildViewById(root, R.id.content_frame_layout);
        // A missing frame throws before construction, so rootFrame is never null in a built
        // binding.
        if (rootFrame == null) {
            throw new NullPointerException("Missing required view in frame_linear_pair");
        }
        return new FrameLinearPairBinding(rootFrame, (LinearLayout) root);
    }
}
