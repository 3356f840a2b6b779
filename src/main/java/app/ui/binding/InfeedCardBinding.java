/*
 * Holds typed references to a feed card's views. These are a header; title, source and time texts;
 * left and right tag rows; comment, like and share counts; a footer layout; and a nested
 * bottom-bar binding. There is no inflate or bind: the caller finds each view and passes it in,
 * and getRoot returns the InfeedCardView at the top.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.FeedCardHeaderView;
import com.renteto.feature.newslist.cardWidgets.InfeedCardView;
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;

public final class InfeedCardBinding implements ViewBinding {
    @NonNull
    public final InfeedCardView card;

    /**
     * A binding for an included bottom-bar layout, not a view; its views are reached through it.
     */
    @NonNull
    public final NewsCardBottomBarBinding cardBody;

    @NonNull
    public final NBUIFontTextView bottomText;

    @NonNull
    public final NBUIFontTextView commentText;

    @NonNull
    public final NBUIFontTextView likeText;

    @NonNull
    public final EllipsisIconTextView leftTagText;

    @NonNull
    public final EllipsizeLayout leftTagLayout;

    @NonNull
    public final EllipsizeLayout rightTagLayout;

    @NonNull
    public final EllipsisIconTextView rightTagText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final NBUIFontTextView shareText;

    @NonNull
    public final FeedCardHeaderView header;

    @NonNull
    public final NBUIFontTextView sourceText;

    @NonNull
    public final NBUIFontTextView timeText;

    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * Nine of the fifteen parameters are text views (seven NBUIFontTextView and two
     * EllipsisIconTextView), and two are EllipsizeLayout, in an order unlike the fields. Because
     * these arguments share types, a swapped pair compiles and silently binds the wrong view.
     */
    public InfeedCardBinding(
            @NonNull InfeedCardView card,
            @NonNull NewsCardBottomBarBinding cardBody,
            @NonNull NBUIFontTextView bottomText,
            @NonNull NBUIFontTextView commentText,
            @NonNull FeedCardHeaderView header,
            @NonNull EllipsisIconTextView leftTagText,
            @NonNull EllipsisIconTextView rightTagText,
            @NonNull EllipsizeLayout leftTagLayout,
            @NonNull EllipsizeLayout rightTagLayout,
            @NonNull NBUIFontTextView likeText,
            @NonNull NBUIFontTextView shareText,
            @NonNull NBUIFontTextView sourceText,
            @NonNull NBUIFontTextView timeText,
            @NonNull NBUIFontTextView titleText,
            @NonNull RelativeLayout footerLayout) {
        this.card = card;
        this.cardBody = cardBody;
        this.bottomText = bottomText;
        this.commentText = commentText;
        this.likeText = likeText;
        this.leftTagText = leftTagText;
        this.leftTagLayout = leftTagLayout;
        this.rightTagLayout = rightTagLayout;
        this.rightTagText = rightTagText;
        this.footerLayout = footerLayout;
        this.shareText = shareText;
        this.header = header;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
