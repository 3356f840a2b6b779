package app.jsbridge;

import com.renteto.feature.widgets.NBWebView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ads.events.FeedEventLogger;
import app.callbacks.Callback2;
import app.analytics3.DeviceIdManager;
import app.dispatch2.JsonCallback;
import util.EventListener2;
import app.colorspace.ValueListener;
import app.observers.ObserverTarget;
import app.playback.ItemList;
import app.playback.ItemTracker;
import app.playback.RefreshTarget;
import app.settings.Settings2;
import app.source.SourceConfig;

public final class MultiPurposeCallback implements
        JsonCallback,
        Settings2.Listener,
        ItemTracker.RefreshListener,
        EventListener2,
        Callback2,
        ValueListener {
    public final int kind;

    public MultiPurposeCallback(int kind) {
        this.kind = kind;
    }

    public MultiPurposeCallback(int kind, ObserverTarget.Callback observer, boolean replayTake) {
        this.kind = 1;
    }

    public MultiPurposeCallback(SourceConfig source) {
        this.kind = 2;
    }

    @Override
    public void onResult(JSONObject result) throws JSONException {
        result.put("ok", -1);
    }

    @Override
    public void onItem(ItemList.ItemHolder placement, int position) {
        placement.getClass();
    }

    @Override
    public void invoke(Object predicate) {
        ((ObserverTarget) predicate).getClass();
    }

    @Override
    public void setToken(String token) {
        DeviceIdManager.deviceIdOverride = token;
        FeedEventLogger.reportAmpKeyDiff(token);
    }

    @Override
    public void accept(Object handler) {
        switch (kind) {
            case 3:
                ((RefreshTarget) handler).refresh();
                return;
            default:
                NBWebView.consumeMap((Map) handler);
                return;
        }
    }
}
