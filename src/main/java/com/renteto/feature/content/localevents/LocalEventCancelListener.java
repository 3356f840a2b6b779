/*
 * Forwards a dialog's cancel event, with the cancelled dialog, to a static handler on
 * LocalEventVariousTimeFragment.
 */
package com.renteto.feature.content.localevents;

import android.content.DialogInterface;

public final class LocalEventCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LocalEventVariousTimeFragment.onDialogCancel(dialogInterface);
    }
}
