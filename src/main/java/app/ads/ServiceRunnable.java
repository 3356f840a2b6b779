package app.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.appsflyer.internal.AFb1rSDK;
import com.instabug.library.networkv2.request.Request;
import com.renteto.data.card.NativeAdCard;

import app.analytics2.EventMetadata;
import crash.CrashCore;
import crash.CrashReporter;
import crash.SessionRecorder;
import crash.UncaughtHandler;

import java.util.Map;

/**
 * Runs one of four tasks by kind, and first, second and third change type with it.
 */
public final class ServiceRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ServiceRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            PrebidCallback prebidCallback = (PrebidCallback) this.first;
            // Kind 0 clears the controller's syncing state and the pending timeout for the card.
            PrebidController.clearSyncingAndTimeout(prebidCallback.controller, (NativeAdCard) this.second, (PrebidTimeoutRunnable2) this.third);
        } else if (i == 1) {
            CrashCore core = ((CrashReporter) this.first).core;
            Thread currentThread = Thread.currentThread();
            long currentTimeMillis = System.currentTimeMillis();
            UncaughtHandler uncaughtHandler = core.uncaughtHandler;
            // A non-fatal error is not recorded while the uncaught handler is busy with a crash.
            if (uncaughtHandler == null || !uncaughtHandler.handling.get()) {
                // The event time is kept in whole seconds, so 5500 ms becomes 5.
                long timestampSeconds = currentTimeMillis / 1000;
                String sessionId = core.currentSessionId();
                // Without a current session, the error is dropped.
                if (sessionId != null) {
                    EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, (Map) this.third);
                    SessionRecorder recorder = core.recorder;
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    recorder.persistEvent((Throwable) this.second, currentThread, "error", eventMetadata, false);
                }
            }
        } else if (i == 2) {
            AFb1rSDK.a((AFb1rSDK) this.first, (Context) this.second, (Intent) this.third);
        } else {
            com.instabug.featuresrequest.network.service.a_2.a((com.instabug.featuresrequest.network.service.a_2) this.first, (com.instabug.featuresrequest.models.b_2) this.second, (Request.Callbacks) this.third);
        }
    }
}
