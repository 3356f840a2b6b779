package app.dispatch;

import app.dispatch2.JsonCallback;

import com.renteto.api.BaseAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the answer of a request the page made through the JS bridge into the reply to the page.
 */
public final class ApiResponseWriter implements JsonCallback {
    public final BaseAPI api;
    public final int kind;

    public ApiResponseWriter(BaseAPI api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onResult(JSONObject result) throws JSONException {
        result.put("data", api.getAPIResult().responseContent);
    }
}
