/*
 * Maps a click to one of sixteen actions by the kind code set at construction. Most kinds hand the
 * target and clicked view to a static handler. Kind 1 holds the image capture flow inline: it
 * records the chosen source and logs it, checks the media-read permission that fits the platform
 * level, and then either requests that permission with code 105 and stops, or opens the image
 * picker. Kinds above 14 or below 0 reach the promo dialog handler.
 */
package app.runnable;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import events.EventLogger;

import app.util.DevicePerformance;

import com.google.android.exoplayer2.ui.d_2;
import com.instabug.bug.invocation.invocationdialog.f_2;
import com.renteto.feature.devmode.ui.misc.AlienLoginActivity;
import com.renteto.feature.guide.login.fragments.ContinueEmailLoginFragment;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.map.MapNotificationPopupVH;
import com.renteto.feature.map.PlaceListAdapter;
import com.renteto.feature.newsdetail.FontSettingActivity;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleCardView;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.profile.v1.EditProfileActivity;
import com.renteto.feature.video.fullscreen.FullscreenStreamPlayerView;
import com.renteto.feature.videocreator.article.ShortPostCreationFragment;
import com.renteto.feature.videocreator.videomanagement.list.UGCShortPostInProfileView;
import com.renteto.feature.widgets.dialog.promo.BottomPromoAppDialog;
import com.renteto.infra.image.PickImageActivity;

import compat.PermissionCompat;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> d_2.a((d_2) target);
            case 1 -> {
                // Called when a user chooses capture option
                PickImageActivity activity = (PickImageActivity) target;
                // pickSource is set and logged before the permission check, so it already reads
                // "capture" even when a permission request ends the click early.
                activity.pickSource = "capture";
                EventLogger.logPickImageChoice(activity.sourceId, "capture");

                // From Tiramisu on, image access is checked through READ_MEDIA_IMAGES; earlier
                // levels check READ_EXTERNAL_STORAGE instead.
                if (DevicePerformance.isTiramisuOrLater()) {
                    if (activity.checkSelfPermission(
                            Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 105 is what the activity's permission result callback
                        // receives; returning here leaves the picker closed for this click.
                        PermissionCompat.requestPermissions(
                                activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                105
                        );
                        return;
                    }
                } else {
                    if (activity.checkSelfPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED) {
                        PermissionCompat.requestPermissions(
                                activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                105
                        );
                        return;
                    }
                }
                // Reached only when the permission for this platform level is already granted.
                activity.openImagePicker();
            }
            case 2 -> f_2.g((f_2) target, view);
            case 3 -> AlienLoginActivity.onLoginClick((AlienLoginActivity) target, view);
            case 4 -> ContinueEmailLoginFragment.onContinueClick((ContinueEmailLoginFragment) target, view);
            case 5 -> HomeChannelFragment.onChannelClick((HomeChannelFragment) target, view);
            case 6 -> MapNotificationPopupVH.onPopupClick((MapNotificationPopupVH) target, view);
            case 7 -> PlaceListAdapter.onItemClick((PlaceListAdapter) target, view);
            case 8 -> FontSettingActivity.onFontSizeClick((FontSettingActivity) target, view);
            case 9 -> NewsModuleCardView.onModuleClick((NewsModuleCardView) target, view);
            case 10 -> FeedNativeVideoBigCardVH.onVideoClick((FeedNativeVideoBigCardVH) target, view);
            // The target is the dialog itself rather than its activity.
            case 11 -> EditProfileActivity.onDialogButtonClick((AlertDialog) target, view);
            case 12 -> FullscreenStreamPlayerView.onControlsClick((FullscreenStreamPlayerView) target, view);
            case 13 -> ShortPostCreationFragment.onPostClick((ShortPostCreationFragment) target, view);
            case 14 -> UGCShortPostInProfileView.onItemClick((UGCShortPostInProfileView) target, view);
            // Catches every kind above 14 and any negative kind.
            default -> BottomPromoAppDialog.onPromoButtonClick((BottomPromoAppDialog) target, view);
        }
    }
}
