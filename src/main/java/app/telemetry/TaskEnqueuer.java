/*
 * Runnable that either queues its bound Function0 on DeferredRunner's pending list (kind 0) or
 * invokes it at once (any other kind).
 */
package app.telemetry;

import kotlin.jvm.functions.Function0;

public final class TaskEnqueuer implements Runnable {
    public final int kind;
    public final Function0 callback;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DeferredRunner.INSTANCE.getPending().add(this.callback);
                return;
            }
            default: {
                // The callback's return value is dropped.
                this.callback.invoke();
                return;
            }
        }
    }

    public TaskEnqueuer(int n, Function0 function0) {
        this.kind = n;
        this.callback = function0;
    }
}
