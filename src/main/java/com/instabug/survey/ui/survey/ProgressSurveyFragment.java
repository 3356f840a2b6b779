/*
 * Survey step fragment with a close button and a horizontal progress bar tinted with the primary
 * color. initViews looks both views up after the base setup, and every later method that touches
 * them first checks that they were found. The close button starts invisible and
 * updateCloseButtonVisibility shows or hides it as the user moves between questions. Some of those
 * changes are set directly and others go through setCloseButtonVisibility and SurveyViewUtils.
 * animateProgress scales the bar by 100, so a one-step move plays as a 200 ms animation rather
 * than a jump.
 */
package com.instabug.survey.ui.survey;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.ui.custom.MaterialMenuDrawable;
import com.instabug.library.util.LocaleHelper;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyViewUtils;

public class ProgressSurveyFragment extends BaseStepFragment {

    @Nullable
    private ImageView closeButton;

    @Nullable
    private ProgressBar progressBar;

    /**
     * The survey and the container-height flag travel in the fragment arguments from
     * createArguments, so they are still there when the framework recreates the fragment.
     */
    public static ProgressSurveyFragment newInstance(Survey survey,boolean shouldChangeContainerHeight) {
        Bundle bundle = createArguments(survey,shouldChangeContainerHeight);
        ProgressSurveyFragment progressSurveyFragment = new ProgressSurveyFragment();
        progressSurveyFragment.setArguments(bundle);
        return progressSurveyFragment;
    }

    /**
     * Styles the close button as a thin white arrow. It returns early, with no drawable or
     * listener set, when the layout has no close view or the fragment has no activity.
     */
    private void initCloseButton() {
        closeButton = findViewById(R.id.instabug_ic_survey_close);

        if (closeButton == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) return;
        MaterialMenuDrawable closeButtonDrawable = new MaterialMenuDrawable(getActivity(), K2.a_2.getColor(getActivity(), android.R.color.white), MaterialMenuDrawable.Stroke.THIN);
        closeButton.setImageDrawable(closeButtonDrawable.getCurrent());
        // The fragment is the click listener; since this class declares no onClick, that handling
        // comes from BaseStepFragment.
        closeButton.setOnClickListener(ProgressSurveyFragment.this);
        // Starts hidden, and updateCloseButtonVisibility decides when it appears. INVISIBLE rather
        // than GONE keeps its space in the layout.
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setContentDescription(getString(R.string.feature_request_go_back));

        // In right-to-left layouts the arrow drawable is switched to its mirrored form.
        if (LocaleHelper.isRTL(getActivity())) {
            closeButtonDrawable.setRTLEnabled(true);
        }

        closeButtonDrawable.setIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    /**
     * The cast assumes the bar's progress drawable is a LayerDrawable. The background layer is
     * swapped for a light or dark drawable to match the theme. The layer at index 1 is tinted with
     * SRC_IN, which keeps its shape and replaces its color with the primary color.
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.survey_step_progressbar);

        if (progressBar == null) {
            return;
        }

        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        layerDrawable.setDrawableByLayerId(android.R.id.background, InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight
                ? getResources().getDrawable(R.drawable.ibg_survey_progressbar_background_light) :
                getResources().getDrawable(R.drawable.ibg_survey_progressbar_background_dark)
        );
        layerDrawable.getDrawable(1).setColorFilter(InstabugCore.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
        progressBar.setProgressDrawable(layerDrawable);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        initCloseButton();
        initProgressBar();
    }

    /**
     * Shows the button at once with a plain setVisibility, not through SurveyViewUtils as
     * setCloseButtonVisibility does.
     */
    @Override
    public void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCloseButton() {
        setCloseButtonVisibility(View.INVISIBLE);
    }

    @Override
    public void updateCloseButtonVisibility(int currentAnsweredQuestionIndex, Survey survey) {
        super.updateCloseButtonVisibility(currentAnsweredQuestionIndex, survey);
        if (closeButton == null) return;

        if (!survey.isNPSSurvey()) {
            final boolean isLastQuestion = isLastQuestion();
            if (!isLastQuestion) {
                final boolean answerLeadsToEndOfTheSurvey = answerLeadsToEndOfSurvey();
                closeButton.setVisibility(View.VISIBLE);
            } else {
                setCloseButtonVisibility(View.INVISIBLE);
            }
        } else if (survey.isNPSSurvey()) {
            final boolean answerLeadsToEndOfTheSurvey = answerLeadsToEndOfSurvey();
            if (answerLeadsToEndOfTheSurvey) {
                setCloseButtonVisibility(View.INVISIBLE);
            } else {
                final boolean isLastQuestion = isLastQuestion();
                if (isLastQuestion) {
                    closeButton.setVisibility(View.INVISIBLE);
                } else {
                    setCloseButtonVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * VISIBLE goes to SurveyViewUtils.showView only when the button is not already visible. Every
     * other case, including any non-VISIBLE value, goes to hideView.
     */
    private void setCloseButtonVisibility(int visibility) {
        if (closeButton == null) {
            return;
        }

        if (visibility == View.VISIBLE && closeButton.getVisibility() != View.VISIBLE) {
            SurveyViewUtils.showView(closeButton);
        } else {
            SurveyViewUtils.hideView(closeButton);
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (progressBar == null) {
            return;
        }

        progressBar.setVisibility(visibility);
    }

    /**
     * Works in hundredths of a step. For example, with total 5 and progress 2, the max becomes 500
     * and the bar moves to (2 + 1) * 100 = 300, so three of five steps are filled. Because the
     * animation starts from getProgress(), a lower target animates the bar backwards.
     */
    @Override
    public void animateProgress(int progress, int total) {
        if (progressBar == null) return;

        progressBar.setMax(total * 100);
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), (progress + 1) * 100);
        animation.setDuration(200);

        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    @Override
    public int getProgressColor() {
        // The same primary color that initProgressBar uses to tint the bar's progress layer.
        return InstabugCore.getPrimaryColor();
    }

    @Override
    public boolean shouldShowStepIndicator() {
        return true; // always show the indicator
    }
}
