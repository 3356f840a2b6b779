/*
 * Runnable that, on each run, passes a new PrefetchAction(1) to MainThreadHandler.runDelayed with
 * zero delay.
 */
package app.telemetry;

import app.work3.MainThreadHandler;
import app.prefetch.PrefetchAction;

public final class DelayedPrefetchTask implements Runnable {
    public DelayedPrefetchTask() {
    }

    @Override
    public final void run() {
        MainThreadHandler.runDelayed(0L, new PrefetchAction(1));
    }
}
