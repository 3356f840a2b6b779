/*
 * Captures the process start times once, when the class is initialized, and holds a shared
 * initialization flag that starts false.
 */
package app.startup4;

import android.content.ContentProvider;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import timing.StartupTimes;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupProvider extends ContentProvider {
    /**
     * Wall-clock time, time since boot including deep sleep, and time since boot excluding deep
     * sleep, read together so the three refer to the same moment.
     */
    public static final StartupTimes startTimes = new StartupTimes(System.currentTimeMillis(), SystemClock.elapsedRealtime(), SystemClock.uptimeMillis());
    @NonNull
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
