package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.comment.vh.CommentBar;
import com.renteto.infra.image.NBImageView;

/**
 * Binding for a comment bar whose root is the CommentBar view itself, with an avatar, name text
 * and shadow layout inside it.
 */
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
        // The CommentBar is both the root and a typed field.
        return commentBar;
    }
}
