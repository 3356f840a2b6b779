package app.analytics4;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * Background-priority HandlerThread that runs posted Runnables on its own looper, creating the
 * Handler the first time something is posted.
 */
public final class WorkerThread extends HandlerThread {

  public Handler handler;

  public WorkerThread(String name) {
    super(name, Process.THREAD_PRIORITY_BACKGROUND);
  }

  public final void post(Runnable runnable) {
    // start() must have been called before the first post; otherwise getLooper returns null and
    // the Handler cannot be built.
    ensureHandler();
    handler.post(runnable);
  }

  /**
   * It is synchronized so that concurrent first posts create only one Handler.
   */
  public final synchronized void ensureHandler() {
    if (handler == null) {
      handler = new Handler(this.getLooper());
    }
  }
}
