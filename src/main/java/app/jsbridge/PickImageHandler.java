/*
 * Launches the image picker for a page request identified by id and routes the picker's result to
 * PickImageResultCallback, which echoes the id back. A missing or empty id fails at once with "No
 * id attached" and nothing is launched.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renteto.infra.image.PickImageActivity;

import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.navigation.ActivityResultRouter;

public final class PickImageHandler implements ActionTarget {
    @Override
    public final void perform(WebView webView, JSONObject params, ApiCallback callback) {
        String id = params.optString("id");
        if (TextUtils.isEmpty(id)) {
            ((JsBridge.ResponseSender) callback).fail("No id attached", null);
            return;
        }
        Context context = webView.getContext();
        Intent pickImageIntent = new Intent(context, PickImageActivity.class)
                .putExtra("source", "JSBridge");

        // The context is cast to Activity right after, so this only works in a WebView hosted
        // directly by an Activity.
        ActivityResultRouter.INSTANCE
                .startForResult(context, pickImageIntent, null, new PickImageResultCallback(this, callback, id));
        ((Activity) webView.getContext()).overridePendingTransition(2130772000, 0);
    }
}
