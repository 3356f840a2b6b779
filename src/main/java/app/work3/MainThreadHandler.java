package app.work3;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.sdk.Handlers;

public final class MainThreadHandler {
    public final Handler mainHandler = Handlers.newHandler(Looper.getMainLooper());

    public final void removeCallbacks(@NonNull Runnable runnable) {
        this.mainHandler.removeCallbacks(runnable);
    }

    /**
     * Takes the delay first, unlike Handler.postDelayed. The runnable runs on the main looper.
     */
    public final void postDelayed(long delay, @NonNull Runnable runnable) {
        this.mainHandler.postDelayed(runnable, delay);
    }
}
