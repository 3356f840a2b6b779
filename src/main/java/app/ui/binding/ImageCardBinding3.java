/*
 * Binds the views of a card whose root is a LinearLayout: cover image, title, author, count,
 * status and time texts, a content layout, and a nested header with its own binding. bind first
 * looks up all eight children and fails with one NullPointerException if any is absent. Only then
 * does it bind the header subtree through ShadowImageTextBinding.bind, so the nested binding is
 * built from a view already known to exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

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
     * A nested binding over the subtree under the header id rather than a single view; its
     * children are reached through this object.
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
     * The header arrives already bound; bind supplies it from ShadowImageTextBinding.bind.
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

    @NonNull
    public static ImageCardBinding3 bind(@NonNull View rootView) {
        NBUIFontTextView authorText = ViewBindings.findChildViewById(rootView, R.id.author_text);
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        NBImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover_image);
        NBUIFontTextView countText = ViewBindings.findChildViewById(rootView, R.id.count_text);
        NBUIFontTextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
        // Kept as a plain View because it serves only as the root handed to the nested bind.
        View header = ViewBindings.findChildViewById(rootView, R.id.header);
        NBUIFontTextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
        NBUIFontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (authorText == null || contentLayout == null || coverImage == null || countText == null
                || statusText == null || header == null || timeText == null || titleText == null) {
            // The message names the layout item_topic_page_header, not which of the eight views is
            // missing.
            throw new NullPointerException("Missing required view in item_topic_page_header");
        }
        // The cast requires a LinearLayout root; the arguments follow the constructor's order,
        // with the header bound on the spot.
        return new ImageCardBinding3((LinearLayout) rootView, authorText, contentLayout, coverImage,
                countText, statusText, ShadowImageTextBinding.bind(header), timeText, titleText);
    }
}
