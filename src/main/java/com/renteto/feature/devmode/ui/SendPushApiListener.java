/*
 * Completion listener that passes each finished API call straight to
 * SendPushViewModel.onSendPushFinished, with no logic of its own.
 */
package com.renteto.feature.devmode.ui;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

public final class SendPushApiListener implements BaseAPIListener {
    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        SendPushViewModel.onSendPushFinished(baseAPI);
    }
}
