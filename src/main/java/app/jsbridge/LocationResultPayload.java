/*
 * Writes a chosen location's name and zipcode into a bridge reply, plus isUserPick taken from the
 * result Intent's boolean extra, which is false when the extra is absent.
 */
package app.jsbridge;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch2.JsonCallback;

public final class LocationResultPayload implements JsonCallback {
    public final String locationName;
    public final String zipcode;
    public final Intent intent;

    public LocationResultPayload(Intent intent, String locationName, String zipcode) {
        this.locationName = locationName;
        this.zipcode = zipcode;
        this.intent = intent;
    }

    @Override
    public final void onResult(JSONObject result) throws JSONException {
        result.put("locationName", locationName);
        result.put("zipcode", zipcode);
        result.put("isUserPick", intent.getBooleanExtra("isUserPick", false));
    }
}
