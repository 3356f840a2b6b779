package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;

import com.renteto.feature.newsdetail.NewsDetailActivity;
import com.renteto.feature.newsdetail.bean.WebViewLoadParams;
import com.renteto.feature.newsdetail.web.WebNewsDetailWebView;
import com.renteto.infra.ui.AppSessionTracker;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * The article page's scripts finished: records the outcome and duration like DomRenderHandler does
 * for the DOM, and tells the article screen when the page did not render.
 */
public final class PageJsFinishedHandler implements ActionTarget {
    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject json, @Nullable ApiCallback callback) {
        if (webView instanceof WebNewsDetailWebView) {
            WebViewLoadParams params = ((WebNewsDetailWebView) webView).getPageLoadParams().getWebViewLoadParams();
            params.setReceiveJsRender(true);
            params.setRenderError("js");
            if (json != null) {
                if (!json.optBoolean("isSuccess")) {
                    params.setRenderSuccess(false);
                    Activity activity = AppSessionTracker.InstanceHolder.instance.getCurrentActivity();
                    if (activity instanceof NewsDetailActivity) {
                        ((NewsDetailActivity) activity).fragment.receiveH5NotRenderSuccess();
                    }
                }
                params.setJsDuration(json.optLong("jsDuration"));
            }
        }
    }
}
