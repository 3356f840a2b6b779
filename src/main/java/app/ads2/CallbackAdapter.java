package app.ads2;

import app.bridge.TrackInfo;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.navigation.ActivityResultRouter;
import androidx.media3.common.util.ListenerSet;

import android.content.Intent;

import com.renteto.data.card.NativeAdCard;

/**
 * One adapter serves three callback types. Each method casts firstArg and secondArg to the types
 * its own caller stored, and a mismatched pairing throws ClassCastException.
 */
public final class CallbackAdapter implements PrebidAdLoader.Callback2, ActivityResultRouter.ResultCallback2, ListenerSet.Event {
    public final Object firstArg;
    public final Object secondArg;

    public CallbackAdapter(Object obj, Object obj2) {
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public void onResult(String str) {
        PrebidAdLoader.loadNativeAd((NativeAdCard) this.firstArg, (String) this.secondArg, str);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.firstArg, (TrackInfo) this.secondArg);
    }

    @Override
    public void onResult(int i, Intent intent) {
        // Only result code 0 resolves the bridge request, with null. Any other code leaves it
        // untouched.
        if (i == 0) {
            ((JsBridge.ResponseSender) ((ApiCallback) this.secondArg)).resolve(null);
        }
    }
}
