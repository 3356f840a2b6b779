/*
 * Click listener shared by five screens. Kind picks a static handler, target and extra are cast to
 * that handler's types, and the clicked view is passed along. Kind 0 handles the non-binary choice
 * in the sign-up dialog, 1 a community card, 2 a share channel, 3 a location in the video list,
 * and any other kind a time item in the safety popup. The default branch catches every unlisted
 * kind, so a wrong kind reaches the safety popup handler and throws on its casts.
 */
package com.renteto.feature.guide.login.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.renteto.data.card.CommunityCard;
import com.renteto.feature.map.safety.SafetyTimeRange;
import com.renteto.feature.map.safety.view.SafetyTimeRangePopupView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.share.SharePanelDialogFragment;
import com.renteto.feature.video.location.LocationVideoListFragment;
import com.renteto.feature.video.location.LocationWithVideoList;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiTargetClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EmailSignUpFragment.onNonBinaryClicked((EmailSignUpFragment) target, (AlertDialog) extra, view);
                return;
            case 1:
                FeedCommunityPostCardViewVH.onCardClicked((FeedCommunityPostCardViewVH) target, (CommunityCard) extra, view);
                return;
            case 2:
                // Here target is the channel item and extra is the dialog fragment, the reverse of
                // the order the other kinds use.
                SharePanelDialogFragment.onChannelClicked((SharePanelDialogFragment.ShareChannelItem) target, (SharePanelDialogFragment) extra, view);
                return;
            case 3:
                LocationVideoListFragment.onLocationClicked((LocationVideoListFragment) target, (LocationWithVideoList) extra, view);
                return;
            default:
                SafetyTimeRangePopupView.onTimeItemClick((SafetyTimeRangePopupView) target, (SafetyTimeRange) extra, view);
                return;
        }
    }
}
