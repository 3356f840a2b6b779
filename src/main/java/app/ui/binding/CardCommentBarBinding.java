/*
 * Holds typed references to the twelve child views of a comment bar whose root is a
 * NewsCardCommentBottomBar, so callers can reach them without repeated lookups. bind takes a view
 * that is already inflated and looks up every child by resource id. If any child is absent it
 * throws one NullPointerException; otherwise it builds the binding through the constructor.
 * Instances keep no state besides these final references, and getRoot returns the root with its
 * concrete type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.widgets.card.NewsCardCommentBottomBar;

public final class CardCommentBarBinding implements ViewBinding {
    @NonNull public final NewsCardCommentBottomBar rootView;

    @NonNull public final AppCompatImageView iconImage;

    @NonNull public final NBUIShadowLayout likeButton;

    @NonNull public final RelativeLayout likeContainer;

    @NonNull public final NBUIFontTextView likeText;

    @NonNull public final NBUIFontTextView replyText;

    @NonNull public final NBUIFontTextView shareText;

    @NonNull public final LinearLayout shareContainer;

    @NonNull public final NBUIFontTextView countText;

    @NonNull public final LinearLayout commentContainer;

    @NonNull public final LinearLayout moreContainer;

    @NonNull public final NBUIFontTextView moreText;

    @NonNull public final NBUIFontTextView hintText;

    /**
     * Stores the given views as they are, with no null checks, so a caller that skips bind must
     * supply views from the matching layout. The parameter countCount is stored in the field
     * countText.
     */
    public CardCommentBarBinding(@NonNull NewsCardCommentBottomBar rootView,
                                 @NonNull AppCompatImageView iconImage,
                                 @NonNull NBUIShadowLayout likeButton,
                                 @NonNull RelativeLayout likeContainer,
                                 @NonNull NBUIFontTextView likeText,
                                 @NonNull NBUIFontTextView replyText,
                                 @NonNull NBUIFontTextView shareText,
                                 @NonNull LinearLayout shareContainer,
                                 @NonNull NBUIFontTextView countCount,
                                 @NonNull LinearLayout commentContainer,
                                 @NonNull LinearLayout moreContainer,
                                 @NonNull NBUIFontTextView moreText,
                                 @NonNull NBUIFontTextView hintText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.likeButton = likeButton;
        this.likeContainer = likeContainer;
        this.likeText = likeText;
        this.replyText = replyText;
        this.shareText = shareText;
        this.shareContainer = shareContainer;
        this.countText = countCount;
        this.commentContainer = commentContainer;
        this.moreContainer = moreContainer;
        this.moreText = moreText;
        this.hintText = hintText;
    }

    /**
     * Narrows the ViewBinding return type to NewsCardCommentBottomBar, so callers can use that
     * bar's own members without a cast.
     */
    @NonNull
    @Override
    public final NewsCardCommentBottomBar getRoot() {
        return rootView;
    }

    @NonNull
    public static CardCommentBarBinding bind(@NonNull View rootView) {
        AppCompatImageView iconImage = rootView.findViewById(R.id.iconImage);
        // Several fields are found under ids with other names: likeButton under comment_count,
        // likeContainer under commentBtn, shareText under txtHot, shareContainer under likeBtn and
        // moreContainer under shareBtn. Keep this mapping in step with the layout whenever either
        // side is renamed.
        NBUIShadowLayout likeButton = rootView.findViewById(R.id.comment_count);
        RelativeLayout likeContainer = rootView.findViewById(R.id.commentBtn);
        NBUIFontTextView likeText = rootView.findViewById(R.id.likeText);
        NBUIFontTextView replyText = rootView.findViewById(R.id.replyText);
        NBUIFontTextView shareText = rootView.findViewById(R.id.txtHot);
        LinearLayout shareContainer = rootView.findViewById(R.id.likeBtn);
        NBUIFontTextView countText = rootView.findViewById(R.id.countText);
        LinearLayout commentContainer = rootView.findViewById(R.id.commentContainer);
        LinearLayout moreContainer = rootView.findViewById(R.id.shareBtn);
        NBUIFontTextView moreText = rootView.findViewById(R.id.moreText);
        NBUIFontTextView hintText = rootView.findViewById(R.id.hintText);
        // Every lookup runs before this check. A single absent view aborts the whole bind, and the
        // message does not say which id was missing.
        if (iconImage == null || likeButton == null || likeContainer == null || likeText == null || replyText == null
                || shareText == null || shareContainer == null || countText == null || commentContainer == null
                || moreContainer == null || moreText == null || hintText == null) {
            throw new NullPointerException("Missing required view in card_comment_bar");
        }
        // The cast throws ClassCastException if the root passed in is not a
        // NewsCardCommentBottomBar, and this happens only after the child checks have passed.
        return new CardCommentBarBinding((NewsCardCommentBottomBar) rootView, iconImage, likeButton, likeContainer,
                likeText, replyText, shareText, shareContainer, countText, commentContainer, moreContainer, moreText,
                hintText);
    }
}
