/*
 * Receives the result of the settings check started by LocationHelper2.checkLocationSettings. It
 * disconnects the client that the check connected. When the status asks for a user resolution, it
 * shows the system dialog on the host activity under request code 2002.
 */
package app.common.ui;

import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationSettingsResult;

import androidx.appcompat.app.AppCompatActivity;
import events.EventLogger;
import app.util.PreferenceStore;

public final class LocationSettingsCallback implements ResultCallback {
    public final GoogleApiClient client;
    public final AppCompatActivity host;

    public LocationSettingsCallback(GoogleApiClient client, AppCompatActivity host) {
        this.client = client;
        this.host = host;
    }

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(Result result) {
        AppCompatActivity host = this.host;
        LocationSettingsResult settingsResult = (LocationSettingsResult) result;
        this.client.disconnect();
        Status status = settingsResult.getStatus();
        // 6: resolution required
        if (status.getStatusCode() == 6) {
            try {
                status.startResolutionForResult(host, 2002);
                // The flag is turned off only after the dialog launched, so checkLocationSettings
                // will not show it again. If launching throws, the flag stays on and a later check
                // can try again.
                PreferenceStore.putBoolean("local_enable_dialog", false);
                EventLogger.trackEvent("Show Location Dialog", null, false, false);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
