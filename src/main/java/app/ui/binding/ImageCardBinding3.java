package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * Holds the views of one inflated layout, including a nested binding for the header.
 */
public final class ImageCardBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NBUIFontTextView authorText;

    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NBUIFontTextView countText;

    /**
     * A nested binding rather than a View; its own root and children come from that binding.
     */
    @NonNull
    public final ShadowImageTextBinding header;

    @NonNull
    public final NBUIFontTextView statusText;

    @NonNull
    public final NBUIFontTextView timeText;

    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * Parameter order differs from field order; arguments are positional and several share a type,
     * so a swap compiles silently.
     */
    public ImageCardBinding3(@NonNull LinearLayout rootView, @NonNull NBUIFontTextView authorText,
            @NonNull LinearLayout contentLayout, @NonNull NBImageView coverImage,
            @NonNull NBUIFontTextView countText, @NonNull NBUIFontTextView statusText,
            @NonNull ShadowImageTextBinding header, @NonNull NBUIFontTextView timeText,
            @NonNull NBUIFontTextView titleText) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.header = header;
        this.statusText = statusText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
