/*
 * Binds a FrameLayout media layout made of an image, a cover image, a duration text and an overlay
 * frame. inflate builds the layout detached so it gets the layout root, adds it to parent if
 * asked, and calls bind. bind looks up the four children by id, throws NullPointerException when
 * any is missing, and otherwise passes them to the constructor.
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
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class MediaFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final NBUIFontTextView durationText;

    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * The fourth argument is stored as durationText and the fifth as overlayFrame, whatever the
     * parameter names say. bind fills those slots with duration_text and overlay_frame.
     */
    public MediaFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull NBImageView image,
            @NonNull NBImageView coverImage,
            @NonNull NBUIFontTextView titleText,
            @NonNull FrameLayout imageFrame) {
        this.rootFrame = rootFrame;
        this.image = image;
        this.durationText = titleText;
        this.coverImage = coverImage;
        this.overlayFrame = imageFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static MediaFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout root rather than the parent; addView
        // attaches it afterwards only on request.
        View root = inflater.inflate(R.layout.media_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaFrameBinding bind(@NonNull View rootView) {
        NBImageView image = rootView.findViewById(R.id.image);
        NBImageView coverImage = rootView.findViewById(R.id.cover_image);
        NBUIFontTextView durationText = rootView.findViewById(R.id.duration_text);
        FrameLayout overlayFrame = rootView.findViewById(R.id.overlay_frame);
        if (image == null || coverImage == null || durationText == null || overlayFrame == null) {
            throw new NullPointerException("Missing required view in media_frame");
        }
        // image and coverImage are both NBImageView, so their order here must match the
        // constructor's second and third parameters, since a swap still compiles.
        return new MediaFrameBinding((FrameLayout) rootView, image, coverImage, durationText, overlayFrame);
    }
}
