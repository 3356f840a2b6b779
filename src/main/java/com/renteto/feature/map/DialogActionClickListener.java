/*
 * Routes one click callback to one of five handlers chosen by type. first and second hold that
 * handler's two captured arguments, and their classes depend on type. Types 0 to 3 forward both
 * arguments plus the clicked view to a static handler. Every other type logs the delete-account
 * event, starts DeleteAccountActivity from first as a Context, and dismisses second as an
 * AlertDialog.
 */
package com.renteto.feature.map;

import app.ui.ProfileBinding;
import databinding.SafetyMapBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renteto.data.comment.Comment;
import com.renteto.feature.newsdetail.NewsDetailFragment;
import com.renteto.feature.profile.v1.UnifiedProfileFragment;
import com.renteto.feature.search.location.FollowedLocationVH;
import com.renteto.feature.search.location.LocationPickerCallback;
import com.renteto.feature.settings.DeleteAccountActivity;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;
import app.weather.Location2;

public final class DialogActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;

    public DialogActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // The casts happen only at click time, so first or second objects that do not match the
        // type fail with ClassCastException when clicked, not when built.
        switch (this.type) {
            case 0:
                SafetyMapActivity.onNotificationBannerAllowClick((SafetyMapBinding) this.first, (SafetyMapActivity) this.second, view);
                break;
            case 1:
                NewsDetailFragment.shareCommentFromResult((NewsDetailFragment) this.first, (Comment) this.second, view);
                break;
            case 2:
                UnifiedProfileFragment.onProfileActionClick((UnifiedProfileFragment) this.first, (ProfileBinding) this.second, view);
                break;
            case 3:
                FollowedLocationVH.onViewClick((LocationPickerCallback) this.first, (Location2) this.second, view);
                break;
            // This catches every type outside 0 to 3; 4 and -1 alike take the delete-account path.
            default:
                EventRouter.logEvent(TrackingEvent2.DELETE_ACCOUNT, null);
                Context context = (Context) this.first;
                context.startActivity(new Intent(context, DeleteAccountActivity.class));
                ((AlertDialog) this.second).dismiss();
                break;
        }
    }
}
