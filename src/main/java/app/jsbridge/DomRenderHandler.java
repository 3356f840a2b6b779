/*
 * Records the page's DOM render report in the load parameters of a news-detail web view. For such
 * a view, the render flag and the "dom" error tag are set first on every call. When a body is
 * present, a failed render also notifies the current news detail activity's fragment, and the
 * duration and error message are copied over. No reply goes through the callback.
 */
package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;

import com.renteto.feature.newsdetail.NewsDetailActivity;
import com.renteto.feature.newsdetail.bean.WebViewLoadParams;
import com.renteto.feature.newsdetail.web.WebNewsDetailWebView;
import com.renteto.feature.newsdetail.whitechecker.NewsWebWhiteChecker;
import com.renteto.infra.ui.AppSessionTracker;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class DomRenderHandler
        implements ActionTarget
{

    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject json, @Nullable ApiCallback callback)
    {
        // Any other web view type ends the call with no effect.
        if (webView instanceof WebNewsDetailWebView) {
            WebViewLoadParams params = ((WebNewsDetailWebView) webView).getPageLoadParams().getWebViewLoadParams();
            params.setReceiveDomRender(true);
            params.setRenderError("dom");

            if (json != null) {
                // A missing "isSuccess" counts as false, so a body without it is handled as a
                // failed render.
                if (!json.optBoolean("isSuccess")) {
                    params.setRenderSuccess(false);
                    AppSessionTracker appSession = AppSessionTracker.InstanceHolder.instance;
                    Activity t = appSession.getCurrentActivity();
                    if (t instanceof NewsDetailActivity) {
                        ((NewsDetailActivity) t).fragment.receiveH5NotRenderSuccess();
                    }
                }
                NewsWebWhiteChecker.Companion.getTAG();
            }

            if (json != null) {
                // optLong gives 0 when "domDuration" is absent or not numeric.
                params.setDomDuration(json.optLong("domDuration"));
                NewsWebWhiteChecker.Companion.getTAG();
            }

            if (json != null) {
                // optString returns "" rather than null for a missing key, so the message is set
                // even when the page sent none, and then it is empty.
                String errMsg = json.optString("domErrorMsg");
                if (errMsg != null) {
                    params.setDomErrorMsg(errMsg);
                    NewsWebWhiteChecker.Companion.getTAG();
                }
            }
        }
    }

}
