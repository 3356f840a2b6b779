/*
 * Runs one bridge action on the thread it is posted to, after an origin check: the handler is
 * called when the page's original URL passes UrlUtils.isTrustedUrl, and two named actions are
 * exempt from that check.
 */
package app.dispatch2;

import app.navigation.UrlUtils;

import org.json.JSONObject;

public final class ActionRunnable implements Runnable 
{
    public final JsBridge bridge;
    public final String action;
    public final ActionHandler handler;
    public final JSONObject params;
    public final JsBridge.ResponseSender callback;

    public ActionRunnable(
            JsBridge bridge, 
            String action, 
            ActionHandler handler, 
            JSONObject params, 
            JsBridge.ResponseSender callback
    ) {
        this.bridge = bridge;
        this.action = action;
        this.handler = handler;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() 
    {
        if (UrlUtils.isTrustedUrl(bridge.webView.getOriginalUrl())) {
            handler.handle(bridge.context, params, callback);
        } else if ("logAmp".equals(action) || "is3rdHasPopup".equals(action)) {
            handler.handle(bridge.context, params, callback);
        }
    }
}
