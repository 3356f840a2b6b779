package app.focus;

import android.webkit.WebView;

import app.common.ui.InstabugHelper;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import org.json.JSONObject;

/**
 * JS Bridge handler chosen by kind; kind 2 is "makeSuggestion", which opens the feedback report.
 */
public final class DarkModeManager implements ActionTarget {
    public final int kind;

    public DarkModeManager(int kind) {
        this.kind = kind;
    }

    @Override
    public void perform(WebView webView, JSONObject params, ApiCallback callback) {
        if (kind == 2) {
            InstabugHelper.showSettingsFeedback();
        }
        ((JsBridge.ResponseSender) callback).succeed(null);
    }
}
