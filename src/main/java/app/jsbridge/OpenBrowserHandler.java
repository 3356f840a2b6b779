package app.jsbridge;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import org.json.JSONObject;

/**
 * Opens the page's "url" in the phone's browser instead of the app's web view.
 */
public final class OpenBrowserHandler implements ActionTarget {
    @Override
    public final void perform(WebView webView, JSONObject params, ApiCallback callback) {
        String url = params.optString("url");
        if (TextUtils.isEmpty(url)) {
            ((JsBridge.ResponseSender) callback).fail("Empty url", null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webView.getContext().startActivity(intent);
        } catch (Exception e) {
            ((JsBridge.ResponseSender) callback).fail("No browser", null);
            return;
        }
        ((JsBridge.ResponseSender) callback).succeed(null);
    }
}
