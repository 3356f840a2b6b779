/*
 * Lets handlers written against a WebView plug into the bridge: invoke takes the WebView out of
 * the BridgeContext and passes it to perform.
 */
package app.dispatch2;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Handles individual JS Bridge actions
 */
public interface ActionTarget {
     void perform(WebView webView, JSONObject json, ApiCallback callback);

     default void invoke(BridgeContext ctx, JSONObject json, ApiCallback callback){
        WebView webView = ctx.webView;
        perform(webView, json, callback);
    }
}
