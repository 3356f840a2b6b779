/*
 * Binds a FrameLayout root that holds an image view and a frame around it. inflate creates the
 * layout detached, optionally adds it to a parent, then calls bind. bind finds image and
 * image_frame by id and throws NullPointerException if either is null; otherwise it stores both
 * with the root, cast to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.infra.image.NBImageView;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final FrameLayout imageFrame;

    public ImageFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull NBImageView image,
            @NonNull FrameLayout imageFrame) {
        this.rootFrame = rootFrame;
        this.image = image;
        this.imageFrame = imageFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        NBImageView image = rootView.findViewById(R.id.image);
        FrameLayout imageFrame = rootView.findViewById(R.id.image_frame);
        // Both views are checked together, so the message names the layout but not which view was
        // absent.
        if (image == null || imageFrame == null) {
            throw new NullPointerException("Missing required view in image_frame");
        }
        return new ImageFrameBinding((FrameLayout) rootView, image, imageFrame);
    }
}
