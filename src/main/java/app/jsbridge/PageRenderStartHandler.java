package app.jsbridge;

import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;

import com.renteto.feature.newsdetail.web.WebNewsDetailWebView;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * The article page started rendering: the white-screen check stops waiting for the start signal.
 */
public final class PageRenderStartHandler implements ActionTarget {
    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject json, @Nullable ApiCallback callback) {
        if (webView instanceof WebNewsDetailWebView) {
            ((WebNewsDetailWebView) webView).getPageLoadParams().getWebViewLoadParams().setReceiveStartRender(true);
        }
    }
}
