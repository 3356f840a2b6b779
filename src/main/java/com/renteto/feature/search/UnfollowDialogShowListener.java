/*
 * Show listener attached to the unfollow dialog; when the dialog shows, it hands it to
 * ManageMpFollowingActivity.onDialogShown.
 */
package com.renteto.feature.search;

import android.content.DialogInterface;

public final class UnfollowDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ManageMpFollowingActivity.onDialogShown(dialogInterface);
    }
}
