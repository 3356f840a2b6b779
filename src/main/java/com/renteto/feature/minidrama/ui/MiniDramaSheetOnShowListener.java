/*
 * Show listener that passes the shown dialog to
 * ComposeMiniDramaSheetFragment.makeSheetBackgroundTransparent each time the dialog appears.
 */
package com.renteto.feature.minidrama.ui;

import android.content.DialogInterface;

public final class MiniDramaSheetOnShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ComposeMiniDramaSheetFragment.makeSheetBackgroundTransparent(dialogInterface);
    }
}
