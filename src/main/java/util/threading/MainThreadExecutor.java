/*
 * Executor that posts each runnable to the main looper's Handler.
 */
package util.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Override
    public final void execute(Runnable runnable) {
        // Posting queues the task even when called on the main thread, so it runs later rather
        // than inline.
        mainHandler.post(runnable);
    }
}
