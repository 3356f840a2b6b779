/*
 * Stores the page's reported position as the partial-article anchor of a news-detail WebView,
 * truncated to int; other WebViews are ignored and no reply is sent.
 */
package app.jsbridge;

import android.webkit.WebView;

import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;

public final class SetArticleAnchorHandler implements ActionTarget {
    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject data, @Nullable ApiCallback callback) {
        // optDouble yields NaN for a missing position, and NaN cast to int is 0.
        Double position = data != null ? Double.valueOf(data.optDouble("position")) : null;
        if (webView instanceof BaseNewsDetailWebView && position != null) {
            ((BaseNewsDetailWebView) webView).partialArticleAnchor = (int) position.doubleValue();
        }
    }
}
