/*
 * Shows or hides the title bar of the hosting web activity when the page asks. It replies success
 * even when the context is some other kind.
 */
package app.jsbridge;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import com.renteto.R;
import com.renteto.common.web.NBWebActivity;

import org.json.JSONObject;

public final class ToolbarVisibilityHandler
        implements ActionTarget
{

    public static final ToolbarVisibilityHandler INSTANCE = new ToolbarVisibilityHandler();

    @Override
    public void perform(WebView webView, JSONObject json, ApiCallback callback)
    {
        // "show" defaults to true, so a missing key shows the bar.
        boolean show = json.optBoolean("show", true);
        Context context = webView.getContext();
        if (context instanceof NBWebActivity)
        {
            NBWebActivity nbwebactivity = (NBWebActivity) webView.getContext();
            int visibility;
            if (show)
            {
                visibility = View.VISIBLE;
            } else
            {
                // GONE, unlike INVISIBLE, also frees the bar's layout space.
                visibility = View.GONE;
            }
            nbwebactivity.findViewById(R.id.titlebar).setVisibility(visibility);
        }
        ((JsBridge.ResponseSender) callback).succeed(null);
    }
}
