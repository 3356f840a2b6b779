/*
 * Sends a view click to one of four static handlers, chosen by the integer type fixed at
 * construction. Each handler receives the stored target and payload, cast to the types that
 * handler expects, plus the clicked view.
 */
package com.renteto.feature.audio.ui.content;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renteto.data.Message;
import com.renteto.data.News;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.home.tab.inbox.message.vh.MessageUserBanVH;
import com.renteto.feature.push.NotificationSettings;
import com.renteto.feature.search.ManageMpFollowingActivity;

// Shared click listener; the type selects which handler receives the target and payload.
public final class ContentClickDispatcher implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 each pick a dedicated handler; every other value goes to the default
     * branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * Nothing checks that target and payload match the type here, so a mismatch surfaces as a
     * ClassCastException only when the view is clicked.
     */
    public ContentClickDispatcher(final int type, final Object target, final Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                AudioNewViewHolder.openPodcastListOnClick((AudioNewViewHolder)this.target, (News)this.payload, view);
                break;
            }
            case 1: {
                MessageUserBanVH.onViewMoreClick((MessageUserBanVH)this.target, (Message)this.payload, view);
                break;
            }
            case 2: {
                // Here the target is a String, not a holder object, and the payload is the AlertDialog
                // dialog.
                NotificationSettings.onConfirmClick((String)this.target, (AlertDialog)this.payload, view);
                break;
            }
            // Any type other than 0, 1 or 2, negative values included, lands here and casts the
            // target to DiscoverMediaAdapter.
            default: {
                ManageMpFollowingActivity.DiscoverMediaAdapter.onCoverClick((ManageMpFollowingActivity.DiscoverMediaAdapter)this.target, (SocialProfile)this.payload, view);
                break;
            }
        }
    }
}
