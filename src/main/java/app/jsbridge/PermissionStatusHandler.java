/*
 * Tells the page whether location permission is granted right now. The check runs on each call,
 * and the request always succeeds, with the flag placed under "hasPermission" by PermissionResult.
 */
package app.jsbridge;

import android.webkit.WebView;

import app.common.ui.LocationHelper2;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import org.json.JSONObject;

public final class PermissionStatusHandler
        implements ActionTarget
{

    @Override
    public final void perform(WebView webView, JSONObject json, ApiCallback callback)
    {
        boolean flag = LocationHelper2.hasLocationPermission();
        PermissionResult result = new PermissionResult(flag);
        ((JsBridge.ResponseSender) callback).succeed(result);
    }

}
