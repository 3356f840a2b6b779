/*
 * Shows the clear-popup button on the current news detail screen when the page reports that one
 * exists. Nothing is sent back through the callback on any path.
 */
package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;

import com.renteto.feature.newsdetail.NewsDetailActivity;
import com.renteto.infra.ui.AppSessionTracker;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class ClearPopupHandler
        implements ActionTarget
{

    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject json, @Nullable ApiCallback callback)
    {
        // A null body, or an "exist" that is false or absent, leaves the toolbar alone. The
        // activity comes from the session tracker, not from the web view, and is used only if it
        // is a news detail activity.
        if (json != null)
        {
            if (!json.optBoolean("exist"))
            {
                return;
            }
            AppSessionTracker appSession = AppSessionTracker.InstanceHolder.instance;
            Activity t = appSession.getCurrentActivity();
            if (t instanceof NewsDetailActivity)
            {
                ((NewsDetailActivity)t).toolbarHelper.showClearPopupBtn(true);
            }
        }
    }

}
