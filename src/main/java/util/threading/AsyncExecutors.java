/*
 * Lazily created process-wide holder of two executors: one posts to the main looper and one posts
 * to a dedicated started HandlerThread named BackgroundThread.
 */
package util.threading;

import android.os.Handler;
import android.os.HandlerThread;

public final class AsyncExecutors {
    public static AsyncExecutors instance;

    public final MainThreadExecutor mainExecutor;

    public final ToggleHandlerExecutor backgroundExecutor;

    public AsyncExecutors() {
        mainExecutor = new MainThreadExecutor();

        ToggleHandlerExecutor toggleHandlerExecutor = new ToggleHandlerExecutor();
        // The executor stays disabled until a handler is assigned, so it never tries to post
        // through a null handler mid-setup.
        toggleHandlerExecutor.enabled = false;
        HandlerThread handlerThread = new HandlerThread("BackgroundThread");
        handlerThread.start();
        Handler backgroundHandler = new Handler(handlerThread.getLooper());
        toggleHandlerExecutor.handler = backgroundHandler;
        toggleHandlerExecutor.enabled = true;
        backgroundExecutor = toggleHandlerExecutor;

    }

    /**
     * The first call creates the instance and starts its background thread. Later calls return
     * that same instance.
     */
    public static synchronized AsyncExecutors getInstance() {
        if (instance == null) {
            synchronized (AsyncExecutors.class) {
                instance = new AsyncExecutors();
            }
        }
        return instance;
    }
}
