/*
 * Runs when a dialog is shown, not dismissed, and passes that dialog to
 * SearchPlacesFragment.onDialogShown.
 */
package com.renteto.feature.videocreator.location;

import android.content.DialogInterface;

public final class SearchPlacesDismissListener implements DialogInterface.OnShowListener {
    @Override

    public final void onShow(DialogInterface dialogInterface) {
        SearchPlacesFragment.onDialogShown(dialogInterface);
    }
}
