/*
 * Completion callback for a push token bind request: when the PushBindGcmTokenApi reports success,
 * it stores the current time in milliseconds as "last_bind_time" in the init preferences, and
 * failures leave that value unchanged.
 */
package app.startup2;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.api.push.PushBindGcmTokenApi;

import app.util.AppPrefsKt;

public final class PushTokenBindListener implements BaseAPIListener {
    @Override
    public final void onAllFinish(BaseAPI baseAPI) {
        if (((PushBindGcmTokenApi) baseAPI).isSuccessful()) {
            AppPrefsKt.getInitPrefs().putLong(System.currentTimeMillis(), "last_bind_time");
        }
    }
}
