package com.renteto.feature.devmode.ui.misc;

import android.content.DialogInterface;

import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.search.ManageMpFollowingActivity;

// Shared dialog click listener; kind selects which handler receives the click.
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the handler. ManageMpFollowingActivity builds the only kind (1); kind 0 was
     * AlienLoginActivity's confirm dialog, which now sets its own lambda.
     */
    public final int kind;

    /**
     * Cast in onClick to the ManageMpFollowingActivity the kind expects; a mismatch throws
     * ClassCastException.
     */
    public final Object first;

    public final Object second;

    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ManageMpFollowingActivity.onUnfollowConfirmed((ManageMpFollowingActivity) this.first, (SocialProfile) this.second, dialogInterface, which);
    }
}
