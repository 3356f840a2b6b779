/*
 * Inflates layout_frame_list with no parent and checks a fixed sequence of ids one by one,
 * stopping at the first that is absent. If all are present, it builds a binding over the
 * FrameLayout root, an inner frame, an action icon, an image, a content layout, and title and
 * subtitle texts. The int i always holds the id under test, so a failure message can name that
 * resource through getResourceName.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutFrameListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final NBUIFontTextView subtitleText;

    public LayoutFrameListBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView actionIcon, @NonNull ImageView imageView, @NonNull LinearLayout contentLayout, @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.actionIcon = actionIcon;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutFrameListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays detached, and the caller adds it to a container.
        View rootView = inflater.inflate(R.layout.layout_frame_list, null, false);
        // i is set before each lookup so the exception message, built from i, names the id that
        // was being searched when it failed.
        int i = R.id.frame_layout;
        // findChildViewById searches only below rootView and returns null on a miss. The first
        // missing view stops inflate, and no later id is checked.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_layout);
        // getResourceName turns the id into its full name, so a miss here reads "Missing required
        // view with ID: " followed by the package, ":id/" and frame_layout.
        if (frameLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        i = R.id.action_icon_image;
        // The field is actionIcon but the layout id is action_icon_image. A rename in the layout
        // file must be mirrored in the R constant used here.
        AppCompatImageView actionIconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.action_icon_image);
        if (actionIconImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        i = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // These two views must exist but are not kept in the binding
        i = 2131363663;
        // As with the lookups above, a miss throws at once and leaves every later id unchecked.
        // The resource name in the message again comes from i.
        if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, i) == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        i = R.id.content_layout_2;
        if ((LinearLayout) ViewBindings.findChildViewById(rootView, i) == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        i = R.id.content_layout_3;
        // Only content_layout_3, not content_layout_2, becomes the binding's contentLayout.
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (contentLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        i = R.id.title_text_5;
        // title_text_5 and subtitle_text_6 are the ids behind titleText and subtitleText. A rename
        // in the layout file must be mirrored in these constants.
        NBUIFontTextView titleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, i);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        i = R.id.subtitle_text_6;
        NBUIFontTextView subtitleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, i);
        if (subtitleText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Arguments follow the constructor's order: frame, action icon, image, content, title,
        // subtitle. The root cast requires a FrameLayout at the top of the layout.
        return new LayoutFrameListBinding((FrameLayout) rootView, frameLayout, actionIconImage, imageView, contentLayout, titleText, subtitleText);
    }
}
