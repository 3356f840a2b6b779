/*
 * Opens an in-app web page from the bridge and waits for it to return a result. The url and title
 * keys set the page, hide_back equal to 1 hides the action button, and every other key is copied
 * as a header string. The result reaches the page through an OpenWebPageForResultCallback wrapping
 * its callback.
 */
package app.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.renteto.common.web.NBWebActivity;

import java.util.Iterator;

import org.json.JSONObject;

import app.ads2.OpenWebPageForResultCallback;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.navigation.ActivityResultRouter;

public final class OpenWebPageForResultHandler implements ActionTarget {

    @Override
    public final void perform(WebView webView, JSONObject params, ApiCallback callback) {
        String url = params.optString("url");
        String title = params.optString("title");
        boolean hideBack = params.optInt("hide_back", 0) == 1;

        NBWebActivity.WebParams webParams = NBWebActivity.WebParams.create(url);
        webParams.title = title;
        webParams.hideActionButton = hideBack;

        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // Only url and title are skipped, so {"url":"u","hide_back":1,"token":"x"} sends both
            // hide_back=1 and token=x as headers.
            if ("url".equals(k) || "title".equals(k)) {
                continue;
            }
            String v = params.optString(k);
            webParams.headers.put(k, v);
        }

        Intent intent = NBWebActivity.createIntent(webParams);

        Context context = webView.getContext();
        ActivityResultRouter.INSTANCE
                .startForResult(context, intent, null, new OpenWebPageForResultCallback(this, callback));
    }
}
