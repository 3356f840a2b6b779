package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import android.os.Bundle;

import app.bridge.EventFlags;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;

/**
 * Two callbacks share the untyped fields. For iteration, source is an EventCollector and payload a
 * Player. For completion, source is a login handler and payload a request.
 */
public final class TokenLoginCallback implements ListenerSet.IterationFinishedEvent, PlatformServiceClient.CompletedListener {
    public final Object source;
    public final Object payload;

    public TokenLoginCallback(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }

    @Override
    public void onIterationFinished(Object listener, EventFlags flags) {
        ((AnalyticsListener) listener).onEvents((Player) this.payload, new AnalyticsListener.Events(flags, ((EventCollector) this.source).eventTimes));
    }

    @Override
    public void completed(Bundle bundle) {
        GetTokenLoginMethodHandler.a((GetTokenLoginMethodHandler) this.source, (LoginClient.Request) this.payload, bundle);
    }
}
