package ad.feedback;

/**
 * Third listener with the same target/clickType pairing; the valid range here is 0..9 before the
 * default branch.
 */
public final class FeedbackClickListener implements android.view.View.OnClickListener {

    public final Object target;
    public final int clickType;


    public FeedbackClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (clickType) {
        case 0: {
            Object obj = target;
            ((FeedbackScreen) obj).updateState(2131364018, null, null);

            break;

        }

        case 1: {
            Object obj = target;
            com.renteto.feature.comment.popup.CommentGuidelinesPopupView.onCloseButtonClick((com.renteto.feature.comment.popup.CommentGuidelinesPopupView) obj, view);

            break;

        }

        case 2: {
            Object obj = target;
            com.renteto.feature.home.tab.inbox.news.InboxNewsFragment.onInboxViewClick((com.renteto.feature.home.tab.inbox.news.InboxNewsFragment) obj, view);

            break;

        }

        case 3: {
            Object obj = target;
            // This case takes the activity itself, while the PopupClickListener map case takes a
            // binding; the two are not interchangeable.
            com.renteto.feature.map.SafetyMapActivity.onMapTypeAllClick((com.renteto.feature.map.SafetyMapActivity) obj, view);

            break;

        }

        case 4: {
            Object obj = target;
            com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment.onReportAdClick((com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment) obj, view);

            break;

        }

        case 5: {
            Object obj = target;
            com.renteto.feature.search.location.IPLocationPopupView.onCloseClick((com.renteto.feature.search.location.IPLocationPopupView) obj, view);

            break;

        }

        case 6: {
            Object obj = target;
            // The target is the edit text, not MagicSearchActivity, even though the handler is
            // declared on the activity.
            com.renteto.feature.search.magic.ui.MagicSearchActivity.clearSearchText((com.renteto.android.compo.view.textview.NBUIFontEditText) obj, view);

            break;

        }

        case 7: {
            Object obj = target;
            com.renteto.feature.settings.SendFeedbackPopupView.onCloseButtonClick((com.renteto.feature.settings.SendFeedbackPopupView) obj, view);

            break;

        }

        case 8: {
            Object obj = target;
            com.renteto.feature.videocreator.article.pop.SimpleShortPostCreationFragment.onSelectImageButtonClicked((com.renteto.feature.videocreator.article.pop.SimpleShortPostCreationFragment) obj, view);

            break;

        }

        case 9: {
            Object obj = target;
            com.renteto.feature.videocreator.record.RecordFragment.onSwitchCameraClick((com.renteto.feature.videocreator.record.RecordFragment) obj, view);

            break;

         }
        // Every clickType above 9 or below 0 lands here.
        default:

            Object obj = target;
            com.renteto.feature.devmode.ui.uidesign.DevModeUiDesignActivity.openFontTypeDemo((com.renteto.feature.devmode.ui.uidesign.DevModeUiDesignActivity) obj, view);

            break;
        }
    }
}
