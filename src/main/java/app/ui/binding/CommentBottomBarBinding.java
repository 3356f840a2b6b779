/*
 * Groups references to the views of a comment input bar rooted at an AddCommentBottomBar,
 * including a nested TextGridBinding for a section of eight labels. There is no lookup or inflate
 * method here, so an instance exists only when a caller collects the views and passes them to the
 * constructor. getRoot then returns the bar as a plain View.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontCheckedTextView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.comment.add.AddCommentBottomBar;

public final class CommentBottomBarBinding implements ViewBinding {
    @NonNull public final AddCommentBottomBar rootView;

    /**
     * A nested binding rather than a single view; its own root and labels are reached through it.
     */
    @NonNull public final TextGridBinding commentSection;

    @NonNull public final View divider;

    @NonNull public final NBUIFontTextView sendText;

    @NonNull public final AppCompatImageView emojiIcon;

    @NonNull public final AppCompatImageView imageIcon;

    @NonNull public final NBUIShadowLayout sendButton;

    @NonNull public final NBUIFontCheckedTextView anonymousCheck;

    @NonNull public final NBUIShadowLayout extraButton;

    // extraIcon is accepted but not kept in a field.
    public CommentBottomBarBinding(
            @NonNull AddCommentBottomBar rootView,
            @NonNull TextGridBinding commentSection,
            @NonNull View divider,
            @NonNull NBUIFontTextView sendText,
            @NonNull AppCompatImageView emojiIcon,
            @NonNull AppCompatImageView imageIcon,
            @NonNull NBUIShadowLayout sendButton,
            @NonNull NBUIFontCheckedTextView anonymousCheck,
            @NonNull NBUIShadowLayout extraButton,
            @NonNull AppCompatImageView extraIcon) {
        // Fields are assigned without null checks; the @NonNull marks only document what callers
        // must pass.
        this.rootView = rootView;
        this.commentSection = commentSection;
        this.divider = divider;
        this.sendText = sendText;
        this.emojiIcon = emojiIcon;
        this.imageIcon = imageIcon;
        this.sendButton = sendButton;
        this.anonymousCheck = anonymousCheck;
        this.extraButton = extraButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
