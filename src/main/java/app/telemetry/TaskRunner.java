/*
 * Runnable whose kind picks one of three jobs: 0 drains DeferredTasks.pending, 1 calls
 * AppEventsLoggerImpl.Companion.b(), and any other value calls
 * FcmListenerService.initParticleApplication().
 */
package app.telemetry;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.renteto.feature.push.FcmListenerService;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class TaskRunner implements Runnable {
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Runs every queued task once, then empties the queue.
                ArrayList pending = DeferredTasks.pending;
                // Callbacks must not add to pending during this loop, or the ArrayList iterator
                // throws ConcurrentModificationException; if a callback throws, clear is skipped
                // and tasks that already ran stay queued.
                for (Function0 function : (ArrayList<Function0>) pending) {
                    function.invoke();
                }
                pending.clear();
                return;
            }
            case 1:
                AppEventsLoggerImpl.Companion.b();
                return;
            default:
                FcmListenerService.initParticleApplication();
                return;
        }
    }

    public TaskRunner(int i) {
        this.kind = i;
    }
}
