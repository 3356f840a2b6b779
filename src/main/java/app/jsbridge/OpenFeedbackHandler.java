package app.jsbridge;

import android.webkit.WebView;

import app.common.ui.InstabugHelper;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import org.json.JSONObject;

/**
 * Opens the feedback report screen, the same one settings opens.
 */
public final class OpenFeedbackHandler implements ActionTarget {
    @Override
    public final void perform(WebView webView, JSONObject params, ApiCallback callback) {
        InstabugHelper.showSettingsFeedback();
        ((JsBridge.ResponseSender) callback).succeed(null);
    }
}
