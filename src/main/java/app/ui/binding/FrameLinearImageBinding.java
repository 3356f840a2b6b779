/*
 * Inflates or binds frame_linear_image, a FrameLayout root with a LinearLayout content area and an
 * ImageView. Both inflate overloads pass the new root to bind. bind looks up the two children and
 * throws before construction if either is missing, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.View;
import com.renteto.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLinearImageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout cardContent;

    @NonNull
    public final ImageView playButtonIcon;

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

    @NonNull
    public static FrameLinearImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameLinearImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the inflated root, not the parent, which is
        // what bind needs; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.frame_linear_image, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameLinearImageBinding bind(@NonNull View rootView) {
        // View.findViewById also matches the root itself, unlike the ViewBindings lookup used in
        // the child-only binders.
        LinearLayout cardContent = rootView.findViewById(R.id.card_content);
        ImageView playButtonIcon = rootView.findViewById(R.id.play_button_icon);
        if (cardContent == null || playButtonIcon == null) {
            throw new NullPointerException("Missing required view in frame_linear_image");
        }
        return new FrameLinearImageBinding((FrameLayout) rootView, cardContent, playButtonIcon);
    }
}
