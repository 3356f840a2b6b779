package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.renteto.AppLifecycleObserver;
import com.renteto.feature.guide.ShortcutHelper;

import app.analytics2.EventBatch;
import app.analytics2.SessionState;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Type-dispatched runnable. The constructor takes the target first and the type second.
 */
public final class TimeoutHandler implements Runnable {
    public final int type;
    public final Object target;

    public TimeoutHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.type) {
            case 0:
                ((AdmobController.AdmobLoadListener) this.target).onAdFailedToLoad(new LoadAdError(-1, "", "", null, null));
                return;
            case 2:
                SessionState.Buffer buffer = (SessionState.Buffer) this.target;
                // The pending-task slot is cleared before the flush reads the buffer.
                buffer.pendingTask.set(null);
                Map map = null;
                // Events are copied and the mark is cleared in one locked block, so only changed
                // buffers are written and each change is written once. Persisting then happens
                // outside the locks.
                synchronized (buffer) {
                    if (buffer.entries.isMarked()) {
                        EventBatch reference = buffer.entries.getReference();
                        synchronized (reference) {
                            // The events are snapshotted into a new map, so later edits to the
                            // batch do not alter what is persisted.
                            map = Collections.unmodifiableMap(new HashMap(reference.events));
                        }
                        AtomicMarkableReference<EventBatch> atomicMarkableReference = buffer.entries;
                        // Keeps the same batch and only clears the changed mark.
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                if (map != null) {
                    SessionState sessionState = buffer.owner;
                    sessionState.store.persistMap(sessionState.sessionKey, map, buffer.bounded);
                    return;
                }
                return;
            // Types 9 and above land here. Any Throwable from applying shortcuts is swallowed, so
            // it never propagates out of run.
            default:
                AppLifecycleObserver appLifecycleObserver = (AppLifecycleObserver) this.target;
                appLifecycleObserver.getClass();
                try {
                    ShortcutHelper.INSTANCE.applyByExperiment(appLifecycleObserver.app.getApplicationContext(), true);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
