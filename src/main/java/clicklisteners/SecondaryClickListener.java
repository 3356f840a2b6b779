package clicklisteners;

import android.view.View;

import com.instabug.featuresrequest.ui.custom.b_2;
import com.instabug.featuresrequest.ui.custom.e_2;
import com.renteto.feature.comment.add.AddCommentActivity;
import com.renteto.feature.comment.reply.CommentReplyListFragment;
import com.renteto.feature.content.localevents.LocalEventDetailActivity;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.push.permission.PushPermissionBottomFragment;
import com.renteto.feature.settings.notification.ManagePushHelper;
import com.renteto.feature.video.PopCommentDetailActivity;
import com.renteto.feature.video.feedback.SelfVideoOptionDialogFragment;
import com.renteto.feature.videocreator.article.ShortPostCreationFragment;

/**
 * Same scheme as PrimaryClickListener, but the ids map to different handlers.
 */
public final class SecondaryClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;

    public SecondaryClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: PushPermissionBottomFragment.onSkipClick((PushPermissionBottomFragment) target, view); break;
            case 1: SelfVideoOptionDialogFragment.onShareClicked((SelfVideoOptionDialogFragment) target, view); break;
            case 2: b_2.i((e_2) target, view); break;
            case 3: AddCommentActivity.openFullScreenEditor((AddCommentActivity) target, view); break;
            case 4: CommentReplyListFragment.onReplyMoreClick((CommentReplyListFragment) target, view); break;
            case 5: LocalEventDetailActivity.onBackClick((LocalEventDetailActivity) target, view); break;
            case 6: HomeChannelFragment.onLocationHeaderClick((HomeChannelFragment) target, view); break;
            case 7: ManagePushHelper.onCancelButtonClicked((ManagePushHelper.OnTimeWheelOptionListener) target, view); break;
            case 8: PopCommentDetailActivity.onCommentClick((PopCommentDetailActivity) target, view); break;
            // Every id above 8 falls through to this case.
            default: ShortPostCreationFragment.onLocationClick((ShortPostCreationFragment) target, view); break;
        }
    }
}
