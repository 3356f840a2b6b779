package ad.feedback;

import app.ui.binding.PageSettingsBinding;

/**
 * Same dispatch pattern as ActionClickListener; target's runtime type has to match the cast in the
 * branch selected by clickType.
 */
public final class PopupClickListener implements android.view.View.OnClickListener {

    public final Object target;
    public final int clickType;


    public PopupClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (clickType) {
        case 0: {
            Object obj = target;
            // The cast comes before any getString call, so a mismatched target fails before any
            // state changes.
            FeedbackScreen screen = (FeedbackScreen) obj;
            int id = 2131364020;
            String string = screen.getString(2132019163);
            screen.updateState(id, string, screen.getString(2132019162));
            // Unlike the ActionClickListener case 0, this case installs reportCallback as the
            // active callback instead of clearing it.
            screen.feedbackCallback = screen.reportCallback;

            break;

        }

        case 1: {
            Object obj = target;
            com.renteto.feature.comment.popup.CommentGuidelinesPopupView.onConfirmButtonClick((com.renteto.feature.comment.popup.CommentGuidelinesPopupView) obj, view);

            break;

        }

        case 2: {
            Object obj = target;
            com.renteto.feature.guide.v1.OnboardingPushPermissionForSpanishVH.handleTurnOnClick((com.renteto.feature.guide.v1.OnboardingPushPermissionForSpanishVH) obj, view);

            break;

        }

        case 3: {
            Object obj = target;
            com.renteto.feature.home.TopicLandingActivity.onBackButtonClick((com.renteto.feature.home.TopicLandingActivity) obj, view);

            break;

        }

        case 4: {
            Object obj = target;
            // The target here is a binding, not the activity, so whoever creates the listener must
            // pass the PageSettingsBinding.
            com.renteto.feature.map.SafetyMapActivity.onMapTypeToggleClick((PageSettingsBinding) obj, view);

            break;

        }

        case 5: {
            Object obj = target;
            com.renteto.feature.newslist.vh.FeedPromptVH.onLocationPageClick((com.renteto.feature.newslist.vh.FeedPromptVH) obj, view);

            break;

        }

        case 6: {
            Object obj = target;
            com.renteto.feature.search.magic.ui.MagicSearchActivity.handleBackClick((com.renteto.feature.search.magic.ui.MagicSearchActivity) obj, view);

            break;

        }

        case 7: {
            Object obj = target;
            com.renteto.feature.settings.SendFeedbackPopupView.onSubmitButtonClick((com.renteto.feature.settings.SendFeedbackPopupView) obj, view);

            break;

        }
        // Reached for any clickType other than 0..7, so unknown values open this demo when the
        // target type fits.
        default:

            Object obj = target;
            com.renteto.feature.devmode.ui.uidesign.DevModeUiDesignActivity.openTextInputDemo((com.renteto.feature.devmode.ui.uidesign.DevModeUiDesignActivity) obj, view);

            break;

        }
    }
}
