package app.prefetch;

import app.telemetry.LaunchTimeTracker;

/**
 * The action the launch watcher posts to the main thread after each garbage collection during
 * the launch; kind 1 counts the collection for the launch time report (gcCount).
 */
public final class PrefetchAction implements Runnable {
    public final int kind;

    public PrefetchAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            LaunchTimeTracker.INSTANCE.setGcCount(LaunchTimeTracker.INSTANCE.getGcCount() + 1);
        }
    }
}
