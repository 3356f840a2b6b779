/*
 * Builds the same web page parameters as the for-result handler, starts the page with
 * startActivity and reports success as soon as the launch is issued, with no result coming back
 * from the page.
 */
package app.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import com.renteto.common.web.NBWebActivity;

import java.util.Iterator;

import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

public final class OpenWebPageHandler implements ActionTarget {
    @Override
    public final void perform(WebView webView, JSONObject params, ApiCallback callback) {
        String url = params.optString("url");
        String title = params.optString("title");
        // Only a value readable as the integer 1 hides the button; a missing or other value leaves
        // it shown, and the key is still copied as a header below.
        boolean hideBack = params.optInt("hide_back", 0) == 1;
        NBWebActivity.WebParams webParams = NBWebActivity.WebParams.create(url);
        webParams.title = title;
        webParams.hideActionButton = hideBack;

        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("url".equals(key) || "title".equals(key)) {
                continue;
            }

            String value = params.optString(key);
            webParams.headers.put(key, value);
        }

        Context context = webView.getContext();
        context.startActivity(NBWebActivity.createIntent(webParams));
        ((JsBridge.ResponseSender) callback).succeed(null);
    }
}
