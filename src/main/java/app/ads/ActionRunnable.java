package app.ads;

import android.app.Activity;
import android.content.Context;

import com.instabug.library.InstabugNetworkJob;
import com.renteto.data.card.NativeAdCard;

import crash.CrashCore;
import crash.CrashReporter;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches one of four actions by kind, and the casts of first, second and third depend on it.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable(Object obj, Object obj2, Object obj3, int i) {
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
            String key = (String) this.second;
            String value = (String) this.third;
            CrashCore core = ((CrashReporter) this.first).core;
            try {
                // Kind 1 sets a custom key on the crash report metadata.
                core.metadata.customKeys.put(key, value);
            } catch (IllegalArgumentException e) {
                // A rejected key or value is dropped quietly unless the app is debuggable.
                Context context = core.context;
                // Rethrow only when the app is debuggable
                if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                    throw e;
                }
            }
        } else if (i == 2) {
            // Kinds 2 and 3 only forward their arguments to static handlers.
            com.instabug.bug.screenshot.a_2.b((com.instabug.bug.screenshot.viewhierarchy.b_2) this.first, (Activity) this.second, (Function0) this.third);
        } else {
            InstabugNetworkJob.b((InstabugNetworkJob) this.first, (String) this.second, (Runnable) this.third);
        }
    }
}
