/*
 * Binds an existing OnlyImageSurveyCardView by finding its divider and image below it. bind throws
 * if either is absent; otherwise it returns a binding whose getRoot is the card itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

import com.renteto.feature.newslist.cardWidgets.OnlyImageSurveyCardView;
import com.renteto.infra.image.NBImageView;

public final class LayoutSurveyCardBinding implements ViewBinding {

    @NonNull
    public final OnlyImageSurveyCardView surveyCard;

    @NonNull
    public final View divider;

    @NonNull
    public final NBImageView imageView;

    public LayoutSurveyCardBinding(@NonNull OnlyImageSurveyCardView surveyCard, @NonNull View divider, @NonNull NBImageView imageView) {
        this.surveyCard = surveyCard;
        this.divider = divider;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return surveyCard;
    }

    @NonNull
    public static LayoutSurveyCardBinding bind(@NonNull View rootView) {
        // divider is typed only as View, so any view with that id passes. Both lookups search the
        // card's descendants, not the card.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        NBImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        // One message covers both ids. The cast below throws ClassCastException when rootView is
        // not an OnlyImageSurveyCardView.
        if (divider == null || imageView == null) {
            throw new NullPointerException("Missing required view in layout_survey_card");
        }
        return new LayoutSurveyCardBinding((OnlyImageSurveyCardView) rootView, divider, imageView);
    }
}
