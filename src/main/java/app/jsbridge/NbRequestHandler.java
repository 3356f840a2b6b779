/*
 * Forwards a page request through the app's request API, using "path", the upper-cased "method"
 * (default GET) and the optional "query" object as parameters. When the API finishes, the listener
 * fails the callback with "failed" if the request did not succeed. Otherwise it succeeds with a
 * response writer that wraps the API object.
 */
package app.jsbridge;

import app.dispatch.ApiResponseWriter;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.UseNbRequestApi;

import org.json.JSONObject;

public final class NbRequestHandler
        implements ActionTarget
{

    @Override
    public final void perform(WebView webView, JSONObject json, ApiCallback callback)
    {
        String path = json.optString("path");
        String method = json.optString("method");
        String requestMethod;
        if (!TextUtils.isEmpty(method))
        {
            // For example, "post" becomes "POST". An absent or empty method gives "GET".
            requestMethod = method.toUpperCase();
        } else
        {
            requestMethod = "GET";
        }
        // optJSONObject gives null when "query" is absent or not an object, and that null is
        // passed on to setParams.
        JSONObject query = json.optJSONObject("query");
        UseNbRequestApi api = new UseNbRequestApi(path, requestMethod, new EasyListener() {

            @Override
            public final void onAllFinish(BaseAPI baseapi) {
                BaseAPI requestApi = (UseNbRequestApi) baseapi;

                if (!requestApi.isSuccessful()) {
                    ((JsBridge.ResponseSender) callback).fail("failed", null);
                } else {
                    ((JsBridge.ResponseSender) callback).succeed(new ApiResponseWriter(requestApi, 1));
                }
            }
        });
        // The params are set before dispatch so they go out with the request.
        api.setParams(query);
        api.dispatch();
    }

}
