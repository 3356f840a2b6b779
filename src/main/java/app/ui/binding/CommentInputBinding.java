/*
 * Binds the add-comment input panel. inflate turns the comment_input layout into a detached view
 * tree, and bind looks up eight required children by ID under that root; the constructor then
 * stores them with the root. Binding throws a NullPointerException if any of the eight is absent,
 * so a caller gets either every field set or no object at all. The root must be a RelativeLayout,
 * because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renteto.R;

import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.comment.add.AddCommentBottomBar;
import com.renteto.feature.comment.add.GifSupportingEditText;
import com.renteto.infra.image.NBImageView;

public final class CommentInputBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final NBUIShadowLayout shadowLayout;

    @NonNull
    public final RelativeLayout inputContainer;

    @NonNull
    public final AddCommentBottomBar bottomBar;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final FrameLayout mediaFrame;

    @NonNull
    public final NBImageView mediaImage;

    @NonNull
    public final FrameLayout emojiFrame;

    @NonNull
    public final GifSupportingEditText commentEdit;

    public CommentInputBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull NBUIShadowLayout shadowLayout,
                               @NonNull RelativeLayout inputContainer,
                               @NonNull AddCommentBottomBar bottomBar,
                               @NonNull ImageButton sendButton,
                               @NonNull FrameLayout mediaFrame,
                               @NonNull NBImageView mediaImage,
                               @NonNull FrameLayout emojiFrame,
                               @NonNull GifSupportingEditText commentEdit) {
        this.rootLayout = rootLayout;
        this.shadowLayout = shadowLayout;
        this.inputContainer = inputContainer;
        this.bottomBar = bottomBar;
        this.sendButton = sendButton;
        this.mediaFrame = mediaFrame;
        this.mediaImage = mediaImage;
        this.emojiFrame = emojiFrame;
        this.commentEdit = commentEdit;
    }

    /**
     * Returns the RelativeLayout root, which is the view a caller adds to a container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }


    /** Inflates comment_input (the add-comment input panel) and binds it. */
    @NonNull
    public static CommentInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root comes back unattached, and layout_* attributes on
        // the XML root are not resolved against any parent. The caller adds getRoot() itself.
        return bind(inflater.inflate(R.layout.comment_input, null, false));
    }

    @NonNull
    public static CommentInputBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches only the children of rootView and their
        // descendants, so the root itself never matches any of these IDs.
        NBUIShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadow_layout);
        RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, R.id.input_container);
        AddCommentBottomBar bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
        ImageButton sendButton = ViewBindings.findChildViewById(rootView, R.id.send_button);
        FrameLayout mediaFrame = ViewBindings.findChildViewById(rootView, R.id.media_frame);
        NBImageView mediaImage = ViewBindings.findChildViewById(rootView, R.id.media_image);
        FrameLayout emojiFrame = ViewBindings.findChildViewById(rootView, R.id.emoji_frame);
        GifSupportingEditText commentEdit = ViewBindings.findChildViewById(rootView, R.id.comment_edit);
        // All lookups run before this one combined test, so the message names the layout but not
        // which view was missing. The test also means the constructor never receives null.
        if (shadowLayout == null || inputContainer == null || bottomBar == null || sendButton == null
                || mediaFrame == null || mediaImage == null || emojiFrame == null || commentEdit == null) {
            throw new NullPointerException("Missing required view in comment_input");
        }
        // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
        // bind is handed the root of a different layout.
        return new CommentInputBinding((RelativeLayout) rootView, shadowLayout, inputContainer, bottomBar,
                sendButton, mediaFrame, mediaImage, emojiFrame, commentEdit);
    }
}
