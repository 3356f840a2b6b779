/*
 * Queues logging work for a writer on an executor, and each task runs only when the SDK state is
 * not DISABLED and the value from resolver.b() passes a gate on its d() result. Logging, entry
 * writing and deletion need d() to be non-zero, while logInSpecificMode needs it to equal 2.
 * setWriterRunning creates or drops the writer, and tasks read the field at run time, so after a
 * drop the queued tasks do nothing.
 */
package com.instabug.library.logging.disklogs;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.InstabugState;
import com.instabug.library.InstabugStateProvider;
import com.instabug.library.model.d;
import com.instabug.library.model.e;
import com.instabug.library.util.threading.PoolProvider;

import java.util.concurrent.Executor;

public final class DiskLogsManager {

    private a diskLogWriter;
    private com.instabug.library.internal.resolver.a resolver;
    /**
     * Every public method except setWriterRunning hands its work to this executor, so state and
     * gate checks are made when a task runs, not when it is submitted.
     */
    private Executor executor = PoolProvider.getSingleThreadExecutor("LoggingExecutor");


    public DiskLogsManager(Context context) {
        this.diskLogWriter = new a(context);
        resolver = com.instabug.library.internal.resolver.a.a();
    }

    public void log(String tag, String message, final String constraint, final long timestamp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The state is read inside the task, so a log submitted while enabled is dropped
                // if the SDK is disabled before the task runs.
                if (InstabugStateProvider.getInstance().getState() != InstabugState.DISABLED) {
                    e logConfig = resolver.b();

                    if (logConfig != null && logConfig.d() != 0) {
                        // The field is read once into a local, so a setWriterRunning(0) that nulls
                        // it between the check and the call cannot cause a null dereference.
                        a writer = diskLogWriter;
                        if (writer != null) {
                            writer.a(
                                    tag,
                                    message,
                                    constraint,
                                    timestamp);
                        }
                    }
                }
            }
        });
    }

    public void logInSpecificMode(String tag, String message, final String constraint, final long timestamp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (InstabugStateProvider.getInstance().getState() != InstabugState.DISABLED) {
                    e logConfig = resolver.b();

                    // This gate needs d() to equal exactly 2, so a value such as 1 lets log write
                    // but not this method.
                    if (logConfig != null && logConfig.d() == 2) {
                        a writer = diskLogWriter;
                        if (writer != null) {
                            writer.a(
                                    tag,
                                    message,
                                    constraint,
                                    timestamp);
                        }
                    }
                }
            }
        });
    }

    public void logEntry(final d logEntry) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (InstabugStateProvider.getInstance().getState() != InstabugState.DISABLED) {
                    e logConfig = resolver.b();

                    if (logConfig != null && logConfig.d() != 0) {
                        a writer = diskLogWriter;
                        if (writer != null) {
                            writer.a(logEntry);
                        }
                    }
                }
            }
        });
    }


    public void deleteLogsBefore(final long timestamp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (InstabugStateProvider.getInstance().getState() != InstabugState.DISABLED) {
                    e logConfig = resolver.b();

                    if (logConfig != null && logConfig.d() != 0) {
                        a writer = diskLogWriter;
                        if (writer != null) {
                            writer.a(timestamp);
                        }
                    }
                }
            }
        });
    }


    /**
     * A level of 0 interrupts and discards the writer. Any other level creates one only when none
     * exists and an application context is available, so repeated calls keep the same instance.
     */
    public void setWriterRunning(int levelNumber) {
        // In order to make sure that there is only one instance of the DiskLogWriter
        if (levelNumber == 0) {
            if (diskLogWriter != null) {
                diskLogWriter.interrupt();
                diskLogWriter = null;
            }
        } else {
            if (diskLogWriter == null && Instabug.getApplicationContext() != null) {
                diskLogWriter = new a(Instabug.getApplicationContext());
            }
        }
    }
}
