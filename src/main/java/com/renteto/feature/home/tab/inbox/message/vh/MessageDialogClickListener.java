/*
 * Sends a click to one of six static handlers, chosen by kind. Each handler takes only the stored
 * target, cast to its own type, and the clicked view. The constructor takes the target before the
 * kind, the reverse of the listeners here that take the kind first, so check argument order when
 * building one.
 */
package com.renteto.feature.home.tab.inbox.message.vh;

import android.app.Dialog;
import android.view.View;

import com.renteto.feature.map.LocalMapActivity;
import com.renteto.feature.newslist.vh.FeedCommentBigCardVH;
import com.renteto.feature.profile.v1.EditProfileActivity;
import com.renteto.feature.trendingtopic.ui.upload.PostWaitingStatusDialogFragment;
import com.renteto.feature.videocreator.article.ShortPostCreationFragment;

public final class MessageDialogClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value takes the last one.
    public final int kind;
    public final Object target;

    public MessageDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 expects a plain Dialog as its target rather than a screen or holder
                // object.
                MessageReplyVH.dismissFullScreenDialog((Dialog) target, view);
                return;
            case 1:
                LocalMapActivity.onSettingsRequested((LocalMapActivity) target, view);
                return;
            case 2:
                FeedCommentBigCardVH.showHelpTip((FeedCommentBigCardVH) target, view);
                return;
            case 3:
                EditProfileActivity.onDialogButtonClick((androidx.appcompat.app.b_2) target, view);
                return;
            case 4:
                PostWaitingStatusDialogFragment.onSuccessClick((PostWaitingStatusDialogFragment) target, view);
                return;
            default:
                // Kind 5 and every other value end here, for example 6 or -1. A target that is not
                // a ShortPostCreationFragment then fails the cast at click time.
                ShortPostCreationFragment.onConfirmBack((ShortPostCreationFragment) target, view);
                return;
        }
    }
}
