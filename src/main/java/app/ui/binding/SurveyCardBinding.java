/*
 * Holds the views of a card whose root is a SurveyCardView: an image, an EllipsisIconTextView, an
 * EllipsizeLayout, and a title and a description text. The constructor stores the six references
 * as passed. getRoot returns the card view itself, so the binding's root and surveyCard are the
 * same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.newslist.cardWidgets.SurveyCardView;
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

public final class SurveyCardBinding implements ViewBinding {
    @NonNull public final SurveyCardView surveyCard;
    @NonNull public final NBImageView imageView;
    @NonNull public final EllipsisIconTextView iconText;
    @NonNull public final EllipsizeLayout ellipsizeLayout;
    @NonNull public final NBUIFontTextView titleText;
    @NonNull public final NBUIFontTextView descriptionText;

    public SurveyCardBinding(@NonNull SurveyCardView surveyCard, @NonNull NBImageView imageView, @NonNull EllipsisIconTextView iconText, @NonNull EllipsizeLayout ellipsizeLayout, @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView descriptionText) {
        this.surveyCard = surveyCard;
        this.imageView = imageView;
        this.iconText = iconText;
        this.ellipsizeLayout = ellipsizeLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return surveyCard;
    }
}
