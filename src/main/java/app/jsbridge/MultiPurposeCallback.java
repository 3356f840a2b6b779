package app.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch2.JsonCallback;

/**
 * The reply a page gets when the screen it opened for a result was canceled: ok is -1.
 */
public final class MultiPurposeCallback implements JsonCallback {
    public final int kind;

    public MultiPurposeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(JSONObject result) throws JSONException {
        result.put("ok", -1);
    }
}
