/*
 * Sends a view click to one of three static handlers, chosen by an integer kind, and passes each
 * handler an untyped target and payload.
 */
package com.renteto.feature.newslist.cardWidgets;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.newslist.vh.FeedImageCommentCardVH;
import com.renteto.feature.video.api.bean.VideoPromptDetail;
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind; // 0 - InFeedComment
                           // 1 - FeedImageCommentCardVH

    public final Object target, data;

    /**
     * Nothing is checked here, so kind, target and data must together match one branch of onClick.
     */
    public ActionClickListener(final int kind, final Object target, final Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        // Any kind other than 0 or 1 goes to the video-prompt handler. Target and data are cast
        // inside each branch, so a mismatched pair throws ClassCastException when the view is
        // clicked, not when the listener is built.
        switch (kind) {
             case 0:
                 InFeedComment.onNewsClick((View.OnClickListener) target, (News) data, view);
                 break;
             case 1:
                 FeedImageCommentCardVH.onAvatarClick((FeedImageCommentCardVH) target, (News) data, view);
                 break;
            default:
                VideoPromptDetailFragment.onCreateNowClicked((VideoPromptDetailFragment) target, (VideoPromptDetail) data, view);
                break;
        }
    }
}
