/*
 * Dispatches a click to one of eleven static handlers, selected by the mode given at construction,
 * and each handler receives only the stored target and the clicked view. Cases 0 through 9 are
 * explicit, and every other mode value runs the default branch. The constructor takes target first
 * and mode second, the reverse of the action and item listeners in this package.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.feature.content.ContentHelper;
import com.renteto.feature.devmode.ui.gotoanywhere.GotoAnywhereActivity;
import com.renteto.feature.guide.login.page.FirebaseTesterLoginActivity;
import com.renteto.feature.map.SexOffenderDisclaimerBottomFragment;
import com.renteto.feature.newslist.cardWidgets.LocalInfeedFeedbackCardView;
import com.renteto.feature.newslist.cardWidgets.VideoMiniDramaCardView;
import com.renteto.feature.push.dialog.PushSingleDialogPushActivity;
import com.renteto.feature.trendingtopic.ui.detail.TopicPageHeaderVH;
import com.renteto.feature.videocreator.article.ImageSelectionBottomSheetFragment;
import com.renteto.feature.videocreator.image.select.ImageSelectFragment;

public final class CommentDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public CommentDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                // A null target passes every cast in this switch and reaches the handler as null.
                AddCommentActivity.clearGifImage((AddCommentActivity) target, view);

                return;
            }

            case 1: {

                // Mode 1 needs an android.app.AlertDialog as target, and an object that is not one
                // fails the cast with ClassCastException.
                ContentHelper.onDialogButtonClick((android.app.AlertDialog) target, view);

                return;
            }

            case 2: {

                FirebaseTesterLoginActivity.onLoginClick((FirebaseTesterLoginActivity) target, view);

                return;
            }

            case 3: {

                SexOffenderDisclaimerBottomFragment.onCloseButtonClick((SexOffenderDisclaimerBottomFragment) target, view);

                return;
            }

            case 4: {

                LocalInfeedFeedbackCardView.dispatchFeedbackClick((LocalInfeedFeedbackCardView) target, view);

                return;
            }

            case 5: {

                VideoMiniDramaCardView.onCommentAreaClick((VideoMiniDramaCardView) target, view);

                return;
            }

            case 6: {

                PushSingleDialogPushActivity.onDialogClick((PushSingleDialogPushActivity) target, view);

                return;
            }

            case 7: {

                TopicPageHeaderVH.onBarClickTip((TopicPageHeaderVH) target, view);

                return;
            }

            case 8: {

                ImageSelectionBottomSheetFragment.onButtonClick((ImageSelectionBottomSheetFragment) target, view);

                return;
            }

            case 9: {

                ImageSelectFragment.onButtonClick((ImageSelectFragment) target, view);

                return;
            }


            // Modes below 0 or above 9 all reach this branch, so an out-of-range mode is not
            // ignored. It runs onClearHistoryClick when target is a GotoAnywhereActivity and
            // throws ClassCastException otherwise.
            default: {

                GotoAnywhereActivity.onClearHistoryClick((GotoAnywhereActivity) target, view);

                return;
            }
        }
    }
}
