/*
 * Opens the location search screen for a result, marking the launch source as JSBridge, and hands
 * the eventual result to a ListenerAdapter that holds the page's callback.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.renteto.feature.search.location.SearchLocationActivity;

import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.navigation.ActivityResultRouter;
import app.tasks2.ListenerAdapter;

public final class OpenSearchLocationHandler implements ActionTarget {
    @Override
    public final void perform(WebView webView, JSONObject params, ApiCallback callback) {
        Intent intent = SearchLocationActivity.launchIntent(webView.getContext(), false);
        intent.putExtra("action_source", "JSBridge");
        // No reply is sent here; the callback is answered only when the launched screen returns.
        // The context must be an Activity, because the transition override next casts it.
        ActivityResultRouter.INSTANCE
                .startForResult(webView.getContext(), intent, null, new ListenerAdapter(this, callback));
        ((Activity) webView.getContext()).overridePendingTransition(2130772000, 0);
    }
}
