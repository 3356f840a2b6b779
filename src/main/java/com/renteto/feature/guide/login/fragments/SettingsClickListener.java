package com.renteto.feature.guide.login.fragments;

import android.view.View;

import com.renteto.feature.guide.v1.SelectLocationExpVH;
import com.renteto.feature.map.safety.SafetyDetailActionListener;
import com.renteto.feature.map.safety.vh.SpotlightViewHolder;
import com.renteto.feature.newsdetail.helper.NewsDetailReadSourceHelper;
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;
import com.renteto.feature.newslist.dislike.fragment.VideoInfringingRightsFragment;
import com.renteto.feature.profile.v1.ProfileFeedbackBottomFragment;
import com.renteto.feature.push.dialog.DialogPushShakeToOpenActivity;
import com.renteto.feature.settings.notification.ManagePushActivity;
import com.renteto.feature.video.stream.ads.VideoAdSidebar;
import com.renteto.feature.videocreator.album.VideoAlbumFragment;
import com.renteto.feature.videocreator.image.gif.GifSelectActivity;

/**
 * Click dispatcher; kind selects one of eleven static handlers and target is cast to its type.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Pairing kind with the wrong target type fails only when clicked, as a
        // ClassCastException.
        switch (this.kind) {
            case 0:
                SelectLoginChannelFragment.onCloseClicked((SelectLoginChannelFragment) target, view);
                return;
            case 1:
                SelectLocationExpVH.onSearchLocationClick((SelectLocationExpVH) target, view);
                return;
            case 2:
                NewsDetailReadSourceHelper.onReadSourceClick((BaseNewsDetailWebView) target, view);
                return;
            case 3:
                VideoInfringingRightsFragment.onViewClicked((VideoInfringingRightsFragment) target, view);
                return;
            case 4:
                ProfileFeedbackBottomFragment.showReport((ProfileFeedbackBottomFragment) target, view);
                return;
            case 5:
                DialogPushShakeToOpenActivity.onViewClicked((DialogPushShakeToOpenActivity) target, view);
                return;
            case 6:
                ManagePushActivity.onHeaderSwitchClicked((ManagePushActivity) target, view);
                return;
            case 7:
                VideoAdSidebar.onLikeClick((VideoAdSidebar) target, view);
                return;
            case 8:
                VideoAlbumFragment.onOpenSettingsClick((VideoAlbumFragment) target, view);
                return;
            case 9:
                GifSelectActivity.onCloseClicked((GifSelectActivity) target, view);
                return;
            // Any kind above 9 takes this branch; target must implement
            // SafetyDetailActionListener.
            default:
                SpotlightViewHolder.handleCloseClick((SafetyDetailActionListener) target, view);
                return;
        }
    }
}
