/*
 * Routes a dialog button click by the index fixed at construction: index 0 goes to
 * SettingAdapter.dismissDialog, and any other value goes to
 * TestNBUIDialogActivity.onImageYesClicked, each receiving the dialog and the pressed button.
 */
package com.renteto.feature.settings;

import android.content.DialogInterface;

import com.renteto.feature.devmode.ui.uidesign.TestNBUIDialogActivity;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int index;

    public DialogClickDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (index) {
            case 0:
                SettingAdapter.dismissDialog(dialogInterface, which);
                return;
            default:
                TestNBUIDialogActivity.onImageYesClicked(dialogInterface, which);
                return;
        }
    }
}
