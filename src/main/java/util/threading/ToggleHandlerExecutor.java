package util.threading;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * A executor which executes submitted {@link Runnable} on a handler, optionally enabled or disabled.
 */
public final class ToggleHandlerExecutor implements Executor {
    public Handler handler;
    public boolean enabled;

    @Override
    public final void execute(Runnable runnable) {
        // Runnables submitted while disabled are dropped, not queued. Once enabled, handler must
        // be non-null.
        if (enabled) {
            handler.post(runnable);
        }
    }
}
