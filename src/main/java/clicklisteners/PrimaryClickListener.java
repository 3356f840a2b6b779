/*
 * Routes a click to one of several screen handlers, chosen by actionId, and passes along the
 * stored target and the clicked view. Each case casts target to the type its handler expects. The
 * id and the target must therefore be paired correctly when the listener is built, or the click
 * throws ClassCastException.
 */
package clicklisteners;

import app.actions.ClickAction;

import android.view.View;

import com.instabug.featuresrequest.ui.custom.b_2;
import com.instabug.featuresrequest.ui.custom.e_2;
import com.renteto.feature.comment.add.AddCommentActivity;
import com.renteto.feature.comment.reply.CommentReplyListFragment;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.profile.v1.ReactionInFeedBigItem;
import com.renteto.feature.push.dialog.PushSingleDialogPushActivity;
import com.renteto.feature.push.permission.PushPermissionBottomFragment;
import com.renteto.feature.video.feedback.SelfVideoOptionDialogFragment;
import com.renteto.feature.videocreator.videomanagement.list.ShortPostDeletePopupView;
import com.renteto.feature.widgets.card.NewsCardCommentBottomBar;
import com.almevia.android.ads.internal.rendering.fullscreen.PlayableInterstitialDelegate;

public final class PrimaryClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;

    /**
     * Both fields are final, so a listener always performs the same action on the same target.
     */
    public PrimaryClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 10 are mapped explicitly; any other value, negative or above 10, falls to the
        // default branch.
        switch (actionId) {
            case 0: PushPermissionBottomFragment.onAllowClick((PushPermissionBottomFragment) target, view); break;
            case 1: SelfVideoOptionDialogFragment.onDeleteConfirmed((SelfVideoOptionDialogFragment) target, view); break;
            // This handler takes no view; it only runs the action's perform method.
            case 2: ((ClickAction) target).perform(); break;
            case 3: b_2.n((e_2) target, view); break;
            case 4: AddCommentActivity.openGifSelect((AddCommentActivity) target, view); break;
            case 5: CommentReplyListFragment.onReplyClick((CommentReplyListFragment) target, view); break;
            case 6: FeedbackFragment.onAdItemClicked((FeedbackFragment) target, view); break;
            case 7: ReactionInFeedBigItem.onItemClick((ReactionInFeedBigItem) target, view); break;
            case 8: PushSingleDialogPushActivity.onDisableSwitchClick((PushSingleDialogPushActivity) target, view); break;
            case 9: ShortPostDeletePopupView.onDeleteClick((ShortPostDeletePopupView) target, view); break;
            case 10: NewsCardCommentBottomBar.handleBindClick((NewsCardCommentBottomBar) target, view); break;
            // Reached for every unmatched id, so a target of any other type fails here at click
            // time.
            default: PlayableInterstitialDelegate.onDismissClicked((PlayableInterstitialDelegate) target, view); break;
        }
    }
}
