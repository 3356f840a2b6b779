/*
 * Handles the reply to the bind-location request that ReverseGeocodeTask sends. It records when
 * locating last succeeded, records once whether a usable GPS location existed, and then requests a
 * hint location.
 */
package app.common.ui;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.api.account.BindLocationApi;
import com.renteto.api.account.GetHintLocationApi2;
import com.renteto.data.location.LocationMgr;

import app.util.PreferenceStore;

public final class BindLocationListener implements BaseAPIListener {
    @Override // com.renteto.api.BaseAPIListener
    public final void onAllFinish(BaseAPI baseAPI) {
        BindLocationApi bindLocationApi = (BindLocationApi) baseAPI;
        if (bindLocationApi.isSuccessful()) {
            bindLocationApi.getAPIResult().getResponseContent();
            // This timestamp starts the one-hour throttle that LocationHelper2.requestLocation
            // checks, so a successful bind delays the next locate.
            PreferenceStore.putLong(System.currentTimeMillis(), "last_locate_time");
        }
        // The state is written only while it is unset, so the first outcome sticks and later
        // results never change success to fail or back.
        if (PreferenceStore.getString("bindLocationState", null) == null) {
            if (LocationMgr.getInstance().getGPSLocation() != null && !LocationMgr.getInstance().getGPSLocation().outOfService) {
                PreferenceStore.putString("bindLocationState", "success");
            } else {
                PreferenceStore.putString("bindLocationState", "fail");
            }
        }
        // This request is sent whether or not the bind succeeded.
        new GetHintLocationApi2(null).dispatch();
    }
}
