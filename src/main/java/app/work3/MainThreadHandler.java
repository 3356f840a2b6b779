/*
 * Gives static access to the main looper: one Handler bound to it, its MessageQueue, a main-thread
 * check, and ways to post, delay, cancel or run a Runnable there. Most methods are aliases that
 * forward to removeCallbacks, postDelayed, post or runOnMainThread, and they behave exactly like
 * the method they forward to.
 */
package app.work3;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.annotation.NonNull;

public final class MainThreadHandler {
    /**
     * The Handler is bound to the main looper explicitly, so class loading on any thread gives the
     * same handler.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Looper.getQueue requires API level 23.
     */
    public static final MessageQueue mainQueue = Looper.getMainLooper().getQueue();

    private MainThreadHandler() {
    }

    public static boolean isMainThread() {
        // A thread with no looper gets null here and so reads as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void removeCallbacks(@NonNull Runnable runnable) {
        // Removes only pending posts of this exact Runnable instance made through this handler. A
        // runnable that is already running is not stopped.
        handler.removeCallbacks(runnable);
    }

    public static void remove(@NonNull Runnable runnable) {
        removeCallbacks(runnable);
    }

    public static void cancel(@NonNull Runnable runnable) {
        removeCallbacks(runnable);
    }

    public static void cancelTask(@NonNull Runnable runnable) {
        removeCallbacks(runnable);
    }

    public static void postDelayed(long delay, @NonNull Runnable runnable) {
        // The delay comes first here but second in Handler.postDelayed. It is in milliseconds.
        handler.postDelayed(runnable, delay);
    }

    public static void runDelayed(long delay, @NonNull Runnable runnable) {
        postDelayed(delay, runnable);
    }

    public static void schedule(long delay, @NonNull Runnable runnable) {
        postDelayed(delay, runnable);
    }

    /** Queues the runnable on the main looper, also when called from the main thread. */
    public static void post(@NonNull Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Despite its name, this applies no delay and posts at once.
     */
    public static void postDelay(@NonNull Runnable runnable) {
        post(runnable);
    }

    public static void postNow(@NonNull Runnable runnable) {
        post(runnable);
    }

    public static void postOnMain(@NonNull Runnable runnable) {
        post(runnable);
    }

    public static void execute(@NonNull Runnable runnable) {
        post(runnable);
    }

    public static void enqueue(@NonNull Runnable runnable) {
        post(runnable);
    }

    public static void submit(@NonNull Runnable runnable) {
        post(runnable);
    }

    /** Runs the runnable at once on the main thread, else queues it there. */
    public static void runOnMainThread(@NonNull Runnable runnable) {
        // On the main thread the runnable finishes before this method returns. From any other
        // thread it runs later, and this returns at once.
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnMain(@NonNull Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnUiThread(@NonNull Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void run(@NonNull Runnable runnable) {
        runOnMainThread(runnable);
    }
}
