/*
 * Wraps an already-inflated CommentBar and its avatar image, name text and shadow layout so
 * callers can reach them as final fields. bind looks up the three children by id and fails fast if
 * any is absent. It then casts the given view itself to CommentBar, and getRoot returns that bar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.comment.vh.CommentBar;
import com.renteto.infra.image.NBImageView;

public final class LayoutCommentBarBinding implements ViewBinding {

    @NonNull
    public final CommentBar commentBar;

    @NonNull
    public final NBImageView avatarImage;

    @NonNull
    public final NBUIFontTextView nameText;

    @NonNull
    public final NBUIShadowLayout shadowLayout;

    public LayoutCommentBarBinding(@NonNull CommentBar commentBar, @NonNull NBImageView avatarImage, @NonNull NBUIFontTextView nameText, @NonNull NBUIShadowLayout shadowLayout) {
        this.commentBar = commentBar;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.shadowLayout = shadowLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return commentBar;
    }

    /**
     * Binds the children of a CommentBar, which inflates layout_comment_bar into itself; the bar
     * is the root.
     */
    @NonNull
    public static LayoutCommentBarBinding bind(@NonNull View rootView) {
        // findChildViewById looks only among rootView's descendants, so the bar itself is never
        // matched by one of these ids.
        NBImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
        NBUIFontTextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        NBUIShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadow_layout);
        // All three lookups run before this single check. The message names the layout, not which
        // of the three ids was absent. The cast below also throws ClassCastException when rootView
        // is not a CommentBar.
        if (avatarImage == null || nameText == null || shadowLayout == null) {
            throw new NullPointerException("Missing required view in layout_comment_bar");
        }
        return new LayoutCommentBarBinding((CommentBar) rootView, avatarImage, nameText, shadowLayout);
    }
}
