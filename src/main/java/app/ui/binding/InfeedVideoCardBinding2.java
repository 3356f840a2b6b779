/*
 * Maps the infeed_video_card layout onto typed fields. inflate creates the card from the layout
 * and passes it to bind. bind looks up nine children by id, fails if any is absent, and casts the
 * root to InfeedCardView. Compared with InfeedCardBinding2 it holds ten views rather than twelve,
 * with no header view or content layout, and its title is an EllipsisIconTextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.cardWidgets.InfeedCardView;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static InfeedVideoCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately so the method
        // returns the card rather than the parent.
        View root = inflater.inflate(R.layout.infeed_video_card, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfeedVideoCardBinding2 bind(@NonNull View rootView) {
        // Lookups search the card and its descendants. The root itself is not looked up by id,
        // because it becomes infeedCard through the cast below.
        LottieAnimationView lottieView = rootView.findViewById(R.id.lottie_view);
        EllipsisIconTextView titleText = rootView.findViewById(R.id.title_text);
        NBUIFontTextView sourceText = rootView.findViewById(R.id.source_text);
        EllipsisIconTextView summaryText = rootView.findViewById(R.id.summary_text);
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        NBImageView imageView = rootView.findViewById(R.id.image_view);
        AppCompatImageView iconView = rootView.findViewById(R.id.icon_view);
        EllipsisIconTextView tagText = rootView.findViewById(R.id.tag_text);
        NBUIFontTextView timeText = rootView.findViewById(R.id.time_text);
        // Nine children are required; a single absent id throws NullPointerException, so callers
        // never receive a partial binding.
        if (lottieView == null || titleText == null || sourceText == null || summaryText == null || progressBar == null || imageView == null || iconView == null || tagText == null || timeText == null) {
            throw new NullPointerException("Missing required view in infeed_video_card");
        }
        // Throws ClassCastException if the layout's root is not an InfeedCardView.
        return new InfeedVideoCardBinding2((InfeedCardView) rootView, lottieView, titleText, sourceText, summaryText, progressBar, imageView, iconView, tagText, timeText);
    }
}
