/*
 * Holds typed references to a fuller feed card. It covers a header, title and source texts, and
 * left and right image sections built from one shared item layout. It also covers an avatar, like,
 * share, more and close icons, tag rows, comment, like and share counts, a preference area, a
 * bottom layout, and a footer with a nested text-item binding. Nothing here inflates or binds;
 * callers look the views up and pass them in, and the constructor keeps twenty-one of its
 * twenty-three arguments. getRoot returns the InfeedCardView at the top.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.FeedCardHeaderView;
import com.renteto.feature.newslist.UserPreferenceLayout;
import com.renteto.feature.newslist.cardWidgets.InfeedCardView;
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

public final class InfeedCardFullBinding implements ViewBinding {
    @NonNull
    public final InfeedCardView card;

    /**
     * leftBinding and rightBinding share the ImageCardBinding type, so which one is left depends
     * only on the order the caller passes them.
     */
    @NonNull
    public final ImageCardBinding leftBinding;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageCardBinding rightBinding;

    @NonNull
    public final UserPreferenceLayout preferenceLayout;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final NBUIFontTextView commentText;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Nested binding for an included text-item layout; its views are reached through it.
     */
    @NonNull
    public final TextItemBinding footerBinding;

    @NonNull
    public final EllipsizeLayout leftTagLayout;

    @NonNull
    public final AppCompatImageView likeIcon;

    @NonNull
    public final NBUIFontTextView likeText;

    @NonNull
    public final EllipsizeLayout rightTagLayout;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final NBUIFontTextView shareText;

    @NonNull
    public final FeedCardHeaderView header;

    @NonNull
    public final NBUIFontTextView sourceText;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final EllipsisIconTextView tagText;

    // The bottom bar binding and the image view are taken but not kept.
    public InfeedCardFullBinding(
            @NonNull InfeedCardView card,
            @NonNull NewsCardBottomBarBinding bottomBar,
            @NonNull FeedCardHeaderView header,
            @NonNull ImageCardBinding leftBinding,
            @NonNull ImageCardBinding rightBinding,
            @NonNull AppCompatImageView avatar,
            @NonNull AppCompatImageView likeIcon,
            @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatImageView moreIcon,
            @NonNull AppCompatImageView closeIcon,
            @NonNull LinearLayout bottomLayout,
            @NonNull NBImageView imageView,
            @NonNull NBUIFontTextView titleText,
            @NonNull TextItemBinding footerBinding,
            @NonNull EllipsisIconTextView tagText,
            @NonNull EllipsizeLayout leftTagLayout,
            @NonNull EllipsizeLayout rightTagLayout,
            @NonNull NBUIFontTextView commentText,
            @NonNull NBUIFontTextView likeText,
            @NonNull NBUIFontTextView shareText,
            @NonNull NBUIFontTextView sourceText,
            @NonNull UserPreferenceLayout preferenceLayout,
            @NonNull RelativeLayout footerLayout) {
        // Five AppCompatImageView arguments sit in a row (avatar, like, share, more, close), and
        // four NBUIFontTextView ones follow the tag layouts. Each is stored by name, but the
        // caller's argument order decides which view lands in which field.
        this.card = card;
        this.header = header;
        this.leftBinding = leftBinding;
        this.rightBinding = rightBinding;
        this.avatar = avatar;
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.closeIcon = closeIcon;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.footerBinding = footerBinding;
        this.tagText = tagText;
        this.leftTagLayout = leftTagLayout;
        this.rightTagLayout = rightTagLayout;
        this.commentText = commentText;
        this.likeText = likeText;
        this.shareText = shareText;
        this.sourceText = sourceText;
        this.preferenceLayout = preferenceLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
