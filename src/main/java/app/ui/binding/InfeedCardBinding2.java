/*
 * Holds the views of an in-feed card whose root is an InfeedCardView. These are texts for title,
 * source, time, summary and tag, plus a header view, an image, an icon, a progress bar, an
 * animation view and a content RelativeLayout. Unlike InfeedVideoCardBinding2 it has no inflate or
 * bind, so the caller must find all twelve views and hand them to the constructor. The constructor
 * stores them unchanged, and getRoot returns the InfeedCardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.FeedCardHeaderView;
import com.renteto.feature.newslist.cardWidgets.InfeedCardView;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

public final class InfeedCardBinding2 implements ViewBinding {
    @NonNull public final InfeedCardView infeedCard;
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final NBUIFontTextView titleText;
    @NonNull public final FeedCardHeaderView headerView;
    @NonNull public final EllipsisIconTextView summaryText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final NBImageView imageView;
    @NonNull public final AppCompatImageView iconView;
    /**
     * contentLayout is a child RelativeLayout, a separate view from the root InfeedCardView.
     */
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final EllipsisIconTextView tagText;
    @NonNull public final NBUIFontTextView sourceText;
    @NonNull public final NBUIFontTextView timeText;

    public InfeedCardBinding2(@NonNull InfeedCardView infeedCard, @NonNull LottieAnimationView lottieView, @NonNull NBUIFontTextView titleText, @NonNull FeedCardHeaderView headerView, @NonNull EllipsisIconTextView summaryText, @NonNull ProgressBar progressBar, @NonNull NBImageView imageView, @NonNull AppCompatImageView iconView, @NonNull RelativeLayout contentLayout, @NonNull EllipsisIconTextView tagText, @NonNull NBUIFontTextView sourceText, @NonNull NBUIFontTextView timeText) {
        this.infeedCard = infeedCard;
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.headerView = headerView;
        this.summaryText = summaryText;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.tagText = tagText;
        this.sourceText = sourceText;
        this.timeText = timeText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The card view itself is the root, so getRoot and the infeedCard field return the same
        // object.
        return infeedCard;
    }
}
