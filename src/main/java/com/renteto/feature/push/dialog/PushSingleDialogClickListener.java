/*
 * Click listener that forwards every click to PushSingleDialogPushActivity's static no-op handler.
 */
package com.renteto.feature.push.dialog;

import android.view.View;

public final class PushSingleDialogClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        PushSingleDialogPushActivity.onNoOpClick(view);
    }
}
