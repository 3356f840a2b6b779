package ad.feedback;

/**
 * Shared click listener that picks its action from clickType; target must be the object type that
 * the chosen case casts to, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements android.view.View.OnClickListener {

    public final Object target;
    public final int clickType;


    public ActionClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Any clickType outside 0..7, including negatives, falls to the default branch rather than
        // being ignored.
        switch (clickType) {
            case 0: {
                Object obj = target;
                int id = 2131364020;
                // The two string resources become the arguments to updateState along with the
                // fixed id.
                FeedbackScreen screen = (FeedbackScreen) obj;
                screen.updateState(id, screen.getString(2132018173), screen.getString(2132018167));
                // Clearing feedbackCallback after updateState means a later action on this screen
                // gets no callback until one is set again.
                screen.feedbackCallback = null;
                break;

            }

            case 1: {
                Object obj = target;
                // This case uses only the target and the clicked view; nothing else from the
                // listener is passed on.
                com.facebook.internal.WebDialog.c((com.facebook.internal.WebDialog) obj, view);
                break;

            }

            case 2: {
                Object obj = target;
                com.renteto.feature.comment.add.AddCommentFullScreenActivity.onGifSelectClick((com.renteto.feature.comment.add.AddCommentFullScreenActivity) obj, view);
                break;

            }

            case 3: {
                Object obj = target;
                com.renteto.feature.guide.login.fragments.EmailSignUpFragment.onAgeRowClicked((com.renteto.feature.guide.login.fragments.EmailSignUpFragment) obj, view);
                break;

            }

            case 4: {
                Object obj = target;
                com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH.onPostCardClick((com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH) obj, view);
                break;

            }

            case 5: {
                Object obj = target;
                com.renteto.feature.profile.v1.UnifiedProfileFragment.onProfileViewClick((com.renteto.feature.profile.v1.UnifiedProfileFragment) obj, view);
                break;

            }

            case 6: {
                Object obj = target;
                com.renteto.feature.ugc.UGCShortPostDetailContentViewFragment.onAddCommentClicked((com.renteto.feature.ugc.UGCShortPostDetailContentViewFragment) obj, view);
                break;

            }

            case 7: {
                Object obj = target;
                com.renteto.feature.videocreator.record.RecordFragment.onMicrophoneSettingsClick((com.renteto.feature.videocreator.record.RecordFragment) obj, view);
                break;

            }
            // The default branch is also reached by unexpected clickType values, so the target
            // must fit this cast.
            default:

                Object obj = target;
                com.renteto.feature.devmode.ui.uidesign.DevModeUiDesignActivity.openButton2Demo((com.renteto.feature.devmode.ui.uidesign.DevModeUiDesignActivity) obj, view);
                break;
        }
    }
}
