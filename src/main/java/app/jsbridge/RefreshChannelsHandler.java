/*
 * Asks ChannelDataManager to refresh the channel list from the server with both flags set to true,
 * then reports success right after that call returns.
 */
package app.jsbridge;

import android.webkit.WebView;

import com.renteto.feature.home.ChannelDataManager;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

public final class RefreshChannelsHandler implements ActionTarget {
    @Override
    public final void perform(@Nullable WebView webView, @Nullable JSONObject data, @Nullable ApiCallback callback) {
        ChannelDataManager.getInstance().updateChannelFromServer(true, true);
        ((JsBridge.ResponseSender) callback).succeed(null);
    }
}
