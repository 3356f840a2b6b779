/*
 * Maps a click to one of seven static handlers, chosen by kind. Each handler gets the single
 * stored target, cast to its expected class, plus the clicked view. The constructor takes the
 * target before the kind. If the target's class does not match the case, ClassCastException is
 * thrown only when the view is clicked.
 */
package com.renteto.feature.home.tab.inbox.message.vh;

import android.view.View;

import com.renteto.feature.newslist.cardWidgets.ReactionCrimeRadioCardView;
import com.renteto.feature.profile.v1.EditProfileActivity;
import com.renteto.feature.profile.v1.SaveHistoryFeedbackBottomFragment;
import com.renteto.feature.trendingtopic.ui.upload.PostWaitingStatusDialogFragment;
import com.renteto.feature.videocreator.article.ShortPostCreationFragment;
import com.renteto.feature.videocreator.link.AddLinkFragment;

public final class MessageFragmentClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value takes the last one.
    public final int kind;
    /**
     * Only one object is stored, so every handler here receives just this target and the view.
     */
    public final Object target;

    public MessageFragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MessageReplyVH.onItemClick((MessageReplyVH) target, view);
                return;
            case 1:
                ReactionCrimeRadioCardView.onContentClick((ReactionCrimeRadioCardView) target, view);
                return;
            case 2:
                // Kind 2 casts the target to the activity itself, not to a dialog or holder.
                EditProfileActivity.openAgePicker((EditProfileActivity) target, view);
                return;
            case 3:
                SaveHistoryFeedbackBottomFragment.onRemoveButtonClicked((SaveHistoryFeedbackBottomFragment) target, view);
                return;
            case 4:
                PostWaitingStatusDialogFragment.onRetryClick((PostWaitingStatusDialogFragment) target, view);
                return;
            case 5:
                ShortPostCreationFragment.onImageSelectClick((ShortPostCreationFragment) target, view);
                return;
            default:
                // Any kind from 6 upward, and any negative kind, falls through to the link
                // fragment handler.
                AddLinkFragment.onViewClick((AddLinkFragment) target, view);
                return;
        }
    }
}
