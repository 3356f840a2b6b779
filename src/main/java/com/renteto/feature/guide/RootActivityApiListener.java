/*
 * API listener that carries a start time and a RootActivity into RootActivity.handleGeoIpResponse,
 * along with the finished request.
 */
package com.renteto.feature.guide;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

public final class RootActivityApiListener implements BaseAPIListener {

    /**
     * Fixed at construction and passed unchanged as the first argument of the geo-IP handler.
     */
    public final long startTime;

    public final RootActivity rootActivity;

    public RootActivityApiListener(long startTime, RootActivity rootActivity) {
        this.startTime = startTime;
        this.rootActivity = rootActivity;
    }

    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        RootActivity.handleGeoIpResponse(this.startTime, this.rootActivity, baseAPI);
    }
}
