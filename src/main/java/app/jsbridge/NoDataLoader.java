/*
 * Answers every request with a "No data" failure and ignores the context and parameters. The
 * callback is cast to a response sender despite its nullable annotation.
 */
package app.jsbridge;

import app.dispatch2.ActionHandler;
import app.dispatch2.ApiCallback;
import app.dispatch2.BridgeContext;
import app.dispatch2.JsBridge;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class NoDataLoader implements ActionHandler {

    @Override
    public final void handle(@Nullable BridgeContext ctx, @Nullable JSONObject params, @Nullable ApiCallback callback) {
        ((JsBridge.ResponseSender) callback).fail("No data", null);
    }
}
