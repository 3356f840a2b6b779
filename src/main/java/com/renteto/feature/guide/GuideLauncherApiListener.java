/*
 * Hands each finished API request unchanged to GuideLauncher's onboarding-info result handler.
 */
package com.renteto.feature.guide;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

public final class GuideLauncherApiListener implements BaseAPIListener {
    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        GuideLauncher.onOnboardInfoResult(baseAPI);
    }
}
