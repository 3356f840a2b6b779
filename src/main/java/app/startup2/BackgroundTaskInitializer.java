/*
 * At each session start, wraps a new EmptyTaskState in an EventRunnable with code 13 and submits
 * it to the io background executor, so the work runs off the calling thread.
 */
package app.startup2;

import app.dispatch.EventRunnable;

import org.jetbrains.annotations.Nullable;

import concurrent.BackgroundExecutor2;
import lifecycle.AppLifecycleModule;

public final class BackgroundTaskInitializer extends AppLifecycleModule {
    @Override
    public final void onSessionStart(@Nullable String sessionId) {
        EmptyTaskState task = new EmptyTaskState();
        BackgroundExecutor2.io.execute(new EventRunnable(task, 13));
    }
}
