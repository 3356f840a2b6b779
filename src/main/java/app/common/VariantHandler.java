package app.common;

import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.DetailClickListener;
import app.dispatch2.JsBridge;

import org.json.JSONObject;

/**
 * JS Bridge handler chosen by kind; kind 4 is the time button of an event detail page.
 */
public final class VariantHandler implements ActionTarget {
    public final int kind;

    public VariantHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void perform(WebView webView, JSONObject params, ApiCallback callback) {
        if (kind == 4) {
            Object context = webView.getContext();
            if (context instanceof DetailClickListener) {
                ((DetailClickListener) context).onVariousTimeClick();
            }
        }
        ((JsBridge.ResponseSender) callback).succeed(null);
    }
}
