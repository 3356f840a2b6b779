package app.dispatch2;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Handles individual JS Bridge actions
 */
public interface ActionHandler extends ActionTarget {
    void handle(BridgeContext ctx, JSONObject params, ApiCallback callback);

    @Override
    default void perform(WebView view, JSONObject json, ApiCallback callback) {
        // by default noop
    }
}
