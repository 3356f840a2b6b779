/*
 * Publishes a "Loaded" show event for the calling web view whenever the page reports it has
 * loaded. The body and callback are ignored, and no reply is sent.
 */
package app.jsbridge;

import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.ScenePublisher;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class LoadedNotifyHandler implements ActionTarget {

    @Override
    public final void perform(@Nullable final WebView webView, @Nullable JSONObject json, @Nullable ApiCallback callback) {
        ScenePublisher.sendShow(webView, "Loaded");
    }

}
