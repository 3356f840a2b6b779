/*
 * One click listener class is shared by unrelated screens. Each instance pairs a target object
 * with an action id, and on click the id selects a static handler, which receives the target cast
 * to that handler's type together with the clicked view. The dispatcher keeps no state beyond
 * these two final fields, so each distinct pairing needs its own instance.
 */
package com.renteto.feature.guide.login;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newsdetail.helper.NewsDetailToolbarHelper;
import com.renteto.feature.newslist.cardWidgets.UGCShortPostCardView;
import com.renteto.feature.newslist.prompt.FeedMultiLocationPrompt;
import com.renteto.feature.trendingtopic.ui.detail.TopicPageCommentItemVH;
import com.renteto.feature.video.stream.StreamPlayerView;
import com.renteto.feature.video.stream.ads.VideoAdSidebar;
import com.renteto.feature.videocreator.album.VideoAlbumFragment;
import com.almevia.android.ads.internal.rendering.BannerImageAdView;

/**
 * A view click listener that dispatches to the handler selected by the action id.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Must be an instance of the type that actionId's handler expects. A mismatch fails only at
     * click time, with a ClassCastException.
     */
    public final Object target;
    public final int actionId;

    /**
     * A constructor of the dispatcher
     *
     * @param target The object passed to the click handler.
     * @param actionId The action id to be executed when the view is clicked.
     */
    public ViewClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Ids 0 to 8 map one-to-one to their handlers, and each case breaks so that exactly one
        // handler runs per click.
        switch (actionId) {
            case 0:
                LoginSignUpViewModel.dismissSnackbar((Snackbar) target, view);
                break;
            case 1:
                SafetyMapActivity.onSearchClearClick((SafetyMapActivity) target, view);
                break;
            case 2:
                NewsDetailToolbarHelper.onDislikeClick((NewsDetailToolbarHelper) target, view);
                break;
            case 3:
                UGCShortPostCardView.onContentTextClick((UGCShortPostCardView) target, view);
                break;
            case 4:
                FeedMultiLocationPrompt.onPromptClick((FeedMultiLocationPrompt) target, view);
                break;
            case 5:
                TopicPageCommentItemVH.onProfileClick((TopicPageCommentItemVH) target, view);
                break;
            case 6:
                StreamPlayerView.onFullScreenOptionClicked((StreamPlayerView) target, view);
                break;
            case 7:
                VideoAdSidebar.onShareClick((VideoAdSidebar) target, view);
                break;
            case 8:
                VideoAlbumFragment.onCloseButtonClick((VideoAlbumFragment) target, view);
                break;
            // default shares case 9, so any id outside 0 to 8 runs the banner image handler. For
            // example, actionId 12 with a SafetyMapActivity target throws a ClassCastException on
            // click.
            default:
            case 9:
                BannerImageAdView.onImageClicked((BannerImageAdView) target, view);
        }
    }
}
