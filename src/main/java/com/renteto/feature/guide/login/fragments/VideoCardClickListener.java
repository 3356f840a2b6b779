/*
 * Click listener that routes by kind to one of five static handlers, casting target and extra to
 * the handler's parameter types and passing the clicked view last. Kind 0 handles the
 * prefer-not-to-say choice in the sign-up dialog, 1 a tap on a short-post card, 2 an action on a
 * community card, 3 a video in the location list, and any other kind the skip on a sensitive video
 * in the stream. Mismatched types throw ClassCastException when the click arrives, not when the
 * listener is built.
 */
package com.renteto.feature.guide.login.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.renteto.data.News;
import com.renteto.data.card.CommunityCard;
import com.renteto.data.card.UGCShortPostCard;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.video.location.LocationVideoListFragment;
import com.renteto.feature.video.location.LocationWithVideoList;
import com.renteto.feature.video.stream.VideoStreamBottomBar;
import com.renteto.feature.video.stream.vh.VideoStreamHolder;

public final class VideoCardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public VideoCardClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmailSignUpFragment.onPreferNotToSayClicked((EmailSignUpFragment) target, (AlertDialog) extra, view);
                return;
            case 1:
                ReactionShortPostCardView.handleShortPostTap((ReactionShortPostCardView) target, (UGCShortPostCard) extra, view);
                return;
            case 2:
                FeedCommunityPostCardViewVH.onCardActionClicked((FeedCommunityPostCardViewVH) target, (CommunityCard) extra, view);
                return;
            case 3:
                LocationVideoListFragment.onLocationVideoClicked((LocationVideoListFragment) target, (LocationWithVideoList) extra, view);
                return;
            default:
                // Here target is the News item rather than a view or fragment, and extra is the
                // bottom bar's feedback listener.
                VideoStreamHolder.onSensitiveSkipClick((News) target, (VideoStreamBottomBar.OnFeedbackListener) extra, view);
                return;
        }
    }
}
