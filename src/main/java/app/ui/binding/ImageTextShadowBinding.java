/*
 * Binds an inflated card whose root is a FrameLayout, collecting an image, a shadow layout and two
 * text views. bind checks the four ids in a fixed order inside a labeled block. The first missing
 * id breaks out with that id kept, and the code after the block builds the exception message from
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.infra.image.NBImageView;

public final class ImageTextShadowBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NBImageView image;

    @NonNull
    public final NBUIShadowLayout shadowLayout;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final NBUIFontTextView titleText;

    public ImageTextShadowBinding(@NonNull FrameLayout rootView, @NonNull NBImageView image,
            @NonNull NBUIShadowLayout shadowLayout, @NonNull NBUIFontTextView subtitleText,
            @NonNull NBUIFontTextView titleText) {
        this.rootView = rootView;
        this.image = image;
        this.shadowLayout = shadowLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextShadowBinding bind(@NonNull View rootView) {
        // Checks every required child and reports the first missing id.
        int id;
        // Only a run that finds all four views reaches the return; every break falls through to
        // the throw below.
        missingId: {
            id = R.id.long_cover_image;
            // Lookups search the root's descendants only, never the root itself.
            NBImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.shadow_layout;
            NBUIShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.subtitle_text_4;
            NBUIFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            NBUIFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ImageTextShadowBinding((FrameLayout) rootView, image, shadowLayout,
                    subtitleText, titleText);
        }
        // For example, with long_cover_image present but shadow_layout absent, id holds
        // R.id.shadow_layout and the message ends with that id's full resource name, as
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
