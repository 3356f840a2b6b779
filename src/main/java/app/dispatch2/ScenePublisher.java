/*
 * Sends page lifecycle events to the page's JavaScript by serializing an event object and passing
 * it to window.NBCallback.subscribeHandler. sendShow and sendHide build an event name plus a
 * params object holding the scene, and they skip null WebViews or scenes. sendDestroy sends only
 * the event name. All three go through dispatch.
 */
package app.dispatch2;

import android.webkit.WebView;

import org.json.JSONObject;

public final class ScenePublisher
{

    public final int kind;

    public ScenePublisher(int kind) 
    {
        this.kind = kind;
    }

    public static void sendShow(WebView webView, String scene) 
    {
        // An empty scene string passes this check; only null stops it.
        if (webView != null && scene != null) {
            JSONObject json = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(json, "event", "onShow");
            JSONObject params = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(params, "scene", scene);
            app.util.JsonUtils.putJsonObject(json, "params", params);
            dispatch(webView, json);
        }
    }

    public static void sendHide(WebView webView, String scene) 
    {
        if (webView != null && scene != null) {
            JSONObject json = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(json, "event", "onHide");
            JSONObject params = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(params, "scene", scene);
            app.util.JsonUtils.putJsonObject(json, "params", params);
            dispatch(webView, json);
        }
    }

    public static void sendDestroy(WebView webView) 
    {
        if (webView != null) {
            JSONObject json = new JSONObject();
            app.util.JsonUtils.putStringIfNotEmpty(json, "event", "onDestroy");
            dispatch(webView, json);
        }
    }

    public static void dispatch(WebView webView, JSONObject event) 
    {
        if (webView != null) {
            // The event is inlined as a JavaScript object literal, so the handler receives an
            // object rather than a string; evaluateJavascript's result is discarded.
            String js = "javascript:window.NBCallback.subscribeHandler(" + event.toString() + ")";
            webView.evaluateJavascript(js, null);
        }
    }
}
