package logging;

import android.util.Log;

/**
 * Log lines of the ad and player code: a priority (the android.util.Log levels), a tag and a
 * message. Calls without a tag or priority log under "Logger2" at debug level.
 */
public final class Logger2 {
    private static final String DEFAULT_TAG = "Logger2";

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, String.valueOf(message));
    }

    public static void log(int priority, String message) {
        log(priority, DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void log(String message) {
        log(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void warn(String tag, String message) {
        log(Log.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        log(Log.ERROR, tag, message);
    }
}
