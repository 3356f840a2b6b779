/*
 * Completion listener that hands each finished API call to
 * AdsControlActivity$onCreate$1$1.onAdApiDispatched and adds no logic of its own.
 */
package com.renteto.feature.devmode.ui;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

public final class AdsControlApiListener implements BaseAPIListener {
    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        AdsControlActivity$onCreate$1$1.onAdApiDispatched(baseAPI);
    }
}
