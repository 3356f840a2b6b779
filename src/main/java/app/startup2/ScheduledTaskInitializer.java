/*
 * Ties logging work to the app lifecycle. Each session start submits a LogSendTask with argument 1
 * to the common background executor. Moving to the background posts an ActionRunnable over the
 * OfflineLogger singleton to the main thread, but only in the main process. App creation does
 * nothing here.
 */
package app.startup2;

import com.renteto.ParticleApplication;

import app.common.ui.ProcessUtils;
import concurrent.BackgroundExecutor2;
import app.logsend.LogSendTask;
import app.evsano.ActionRunnable;
import app.logging.TaskScheduler;
import app.evsano.OfflineLogger;
import lifecycle.AppLifecycleModule;

public final class ScheduledTaskInitializer extends AppLifecycleModule {
    @Override
    public final void onAppCreate(ParticleApplication particleApplication) {
    }

    @Override
    public final void onSessionStart(String sessionId) {
        BackgroundExecutor2.common.execute(new LogSendTask(1));
    }

    @Override
    public final void onAppBackground() {
        if (ProcessUtils.isMainProcess()) {
            OfflineLogger offlineLogger = OfflineLogger.getInstance();
            TaskScheduler.postToMainThread(new ActionRunnable(offlineLogger, 0));
        }
    }
}
