package app.handlers;

import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.DetailClickListener;
import app.dispatch2.JsBridge;

import org.json.JSONObject;

/**
 * JS Bridge handler chosen by kind: 1 is the "more" button of an event detail page, 2 a video
 * status change sent by the page, which is only acknowledged.
 */
public final class ClickHandler implements ActionTarget {
    public final int kind;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void perform(WebView webView, JSONObject params, ApiCallback callback) {
        if (kind == 1) {
            Object context = webView.getContext();
            if (context instanceof DetailClickListener) {
                ((DetailClickListener) context).clickMoreDetail();
            }
        }
        ((JsBridge.ResponseSender) callback).succeed(null);
    }
}
