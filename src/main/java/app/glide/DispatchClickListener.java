/*
 * Routes a click to one of several screen handlers, picked by an integer kind that is fixed when
 * the listener is built. The target is stored untyped and cast inside onClick to the class that
 * the kind selects. Because of this, kind and target must be paired correctly at construction, or
 * the cast throws ClassCastException when the view is clicked. Kinds 0 to 10 each have their own
 * branch, and every other value goes to the default branch.
 */
package app.glide;

import android.view.View;

import events.EventLogger;

import com.renteto.feature.map.MapNotificationPopupVH;
import com.renteto.feature.map.PlaceListAdapter;
import com.renteto.feature.newsdetail.FontSettingActivity;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleCardView;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.search.mvvm.FollowingSearchFragment;
import com.renteto.feature.ugc.ImageGalleryActivity;
import com.renteto.feature.video.fullscreen.FullscreenStreamPlayerView;
import com.renteto.feature.video.stream.vh.MspNativeAdHolder;
import com.renteto.infra.image.PickImageActivity;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 10, negative ones included, reaches
     * the default case.
     */
    public final int kind;
    /**
     * Receiver passed to the chosen handler; its runtime class must match the class that the
     * kind's branch casts to.
     */
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 records the gallery as the pick source and logs that choice with the
                // activity's launch source, then opens the gallery with arguments 1 and 1001.
                PickImageActivity activity = (PickImageActivity) target;
                activity.pickSource = "gallery";
                EventLogger.logPickImageChoice(activity.launchSource, "gallery");
                ImageGalleryActivity.launchActivity(activity, 1, 1001);
                break;
            case 1:
                // Kind 1 passes the target and the clicked view straight to the static method i of
                // the cast class.
                com.instabug.bug.invocation.invocationdialog.f_2.i((com.instabug.bug.invocation.invocationdialog.f_2) target,
                        view);
                break;
            case 2:
                MapNotificationPopupVH.onRadius1Clicked((MapNotificationPopupVH) target, view);
                break;
            case 3:
                PlaceListAdapter.onPlaceItemClick((PlaceListAdapter) target, view);
                break;
            case 4:
                FontSettingActivity.onBackClick((FontSettingActivity) target, view);
                break;
            case 5:
                NewsModuleCardView.onSearchViewClicked((NewsModuleCardView) target, view);
                break;
            case 6:
                FeedbackFragment.onOpenInBrowserClicked((FeedbackFragment) target, view);
                break;
            case 7:
                FeedNativeVideoBigCardVH.onCardVideoClick((FeedNativeVideoBigCardVH) target, view);
                break;
            case 8:
                FollowingSearchFragment.onDeleteClick((FollowingSearchFragment) target, view);
                break;
            case 9:
                ImageGalleryActivity.onGalleryBackClick((ImageGalleryActivity) target, view);
                break;
            case 10:
                FullscreenStreamPlayerView.onCloseClicked((FullscreenStreamPlayerView) target, view);
                break;
            // Every unlisted kind lands here, so kind 11 or -1 both treat the target as the ad
            // holder and relay the click to it.
            default:
                MspNativeAdHolder.relayFeedbackClickVoid((MspNativeAdHolder) target, view);
                break;
        }
    }
}
