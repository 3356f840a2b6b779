package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.cardWidgets.InfeedCardView;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Video variant of the feed card binding; unlike InfeedCardBinding2, titleText here is an
 * EllipsisIconTextView and there is no header view.
 */
public final class InfeedVideoCardBinding2 implements ViewBinding {
    @NonNull public final InfeedCardView infeedCard;
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final EllipsisIconTextView titleText;
    @NonNull public final NBUIFontTextView sourceText;
    @NonNull public final EllipsisIconTextView summaryText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final NBImageView imageView;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final EllipsisIconTextView tagText;
    @NonNull public final NBUIFontTextView timeText;

    /**
     * Three EllipsisIconTextView arguments sit next to each other in this list, so their order
     * must match title, summary and tag exactly.
     */
    public InfeedVideoCardBinding2(@NonNull InfeedCardView infeedCard, @NonNull LottieAnimationView lottieView, @NonNull EllipsisIconTextView titleText, @NonNull NBUIFontTextView sourceText, @NonNull EllipsisIconTextView summaryText, @NonNull ProgressBar progressBar, @NonNull NBImageView imageView, @NonNull AppCompatImageView iconView, @NonNull EllipsisIconTextView tagText, @NonNull NBUIFontTextView timeText) {
        this.infeedCard = infeedCard;
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.summaryText = summaryText;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.iconView = iconView;
        this.tagText = tagText;
        this.timeText = timeText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return infeedCard;
    }
}
