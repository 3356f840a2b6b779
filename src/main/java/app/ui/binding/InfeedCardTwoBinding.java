/*
 * Holds typed references to a feed card rooted in an InfeedCardView2. It covers a header; title,
 * source and time texts; paired image sections; an avatar and like, share and more icons; tag
 * rows; a comment count; a preference area; a bottom LinearLayout; and a nested text-item footer.
 * Callers look the views up and pass them in. The constructor keeps eighteen of its nineteen
 * arguments, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.FeedCardHeaderView;
import com.renteto.feature.newslist.UserPreferenceLayout;
import com.renteto.feature.newslist.cardWidgets.InfeedCardView2;
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;

public final class InfeedCardTwoBinding implements ViewBinding {
    @NonNull
    public final InfeedCardView2 card;

    /**
     * Same binding type as rightBinding, so the caller's argument order alone decides which
     * section each field refers to.
     */
    @NonNull
    public final ImageCardBinding leftBinding;

    @NonNull
    public final ImageCardBinding rightBinding;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final UserPreferenceLayout preferenceLayout;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final NBUIFontTextView commentText;

    /**
     * Nested binding for an included text-item layout; its views are reached through it, not
     * stored here.
     */
    @NonNull
    public final TextItemBinding footerBinding;

    @NonNull
    public final EllipsizeLayout leftTagLayout;

    @NonNull
    public final AppCompatImageView likeIcon;

    @NonNull
    public final EllipsizeLayout rightTagLayout;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final NBUIFontTextView sourceText;

    @NonNull
    public final FeedCardHeaderView header;

    @NonNull
    public final NBUIFontTextView timeText;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final EllipsisIconTextView tagText;

    // The bottom bar binding is taken but not kept.
    public InfeedCardTwoBinding(
            @NonNull InfeedCardView2 card,
            @NonNull NewsCardBottomBarBinding bottomBar,
            @NonNull FeedCardHeaderView header,
            @NonNull ImageCardBinding leftBinding,
            @NonNull ImageCardBinding rightBinding,
            @NonNull AppCompatImageView avatar,
            @NonNull AppCompatImageView likeIcon,
            @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatImageView moreIcon,
            @NonNull TextItemBinding footerBinding,
            @NonNull EllipsisIconTextView tagText,
            @NonNull EllipsizeLayout leftTagLayout,
            @NonNull EllipsizeLayout rightTagLayout,
            @NonNull NBUIFontTextView titleText,
            @NonNull NBUIFontTextView sourceText,
            @NonNull NBUIFontTextView timeText,
            @NonNull NBUIFontTextView commentText,
            @NonNull UserPreferenceLayout preferenceLayout,
            @NonNull LinearLayout bottomLayout) {
        // The four AppCompatImageView arguments (avatar, like, share, more) share a type, as do
        // the four NBUIFontTextView ones (title, source, time, comment). A swapped pair compiles
        // and binds the wrong view.
        this.card = card;
        this.leftBinding = leftBinding;
        this.rightBinding = rightBinding;
        this.bottomLayout = bottomLayout;
        this.preferenceLayout = preferenceLayout;
        this.avatar = avatar;
        this.commentText = commentText;
        this.footerBinding = footerBinding;
        this.leftTagLayout = leftTagLayout;
        this.likeIcon = likeIcon;
        this.rightTagLayout = rightTagLayout;
        this.moreIcon = moreIcon;
        this.shareIcon = shareIcon;
        this.sourceText = sourceText;
        this.header = header;
        this.timeText = timeText;
        this.titleText = titleText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
