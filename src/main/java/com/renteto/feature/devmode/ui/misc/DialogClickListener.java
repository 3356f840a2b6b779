package com.renteto.feature.devmode.ui.misc;

import android.content.DialogInterface;

import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.search.ManageMpFollowingActivity;

// Shared dialog click listener; kind selects which handler receives the click.
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the handler: 0 routes to AlienLoginActivity, any other value to
     * ManageMpFollowingActivity.
     */
    public final int kind;

    /**
     * Cast in onClick to the String or ManageMpFollowingActivity that the kind expects; a mismatch
     * throws ClassCastException.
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
        switch (this.kind) {
            case 0:
                AlienLoginActivity.onAlienLoginConfirmed((String) this.first, (AlienLoginActivity) this.second, dialogInterface, which);
                return;
            default:
                ManageMpFollowingActivity.onUnfollowConfirmed((ManageMpFollowingActivity) this.first, (SocialProfile) this.second, dialogInterface, which);
                return;
        }
    }
}
