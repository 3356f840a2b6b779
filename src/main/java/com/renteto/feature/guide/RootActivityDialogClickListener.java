/*
 * Dialog click listener that passes the dialog and the clicked button index straight to
 * RootActivity.dismissDialog.
 */
package com.renteto.feature.guide;

import android.content.DialogInterface;

public final class RootActivityDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RootActivity.dismissDialog(dialogInterface, which);
    }
}
