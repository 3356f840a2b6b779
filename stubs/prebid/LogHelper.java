// Stand-in for Prebid Mobile's LogUtil (the Prebid SDK is not served): logs an error with its message.
package prebid;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logError(Throwable error, StringBuilder message, String tag) {
        Log.e(tag, message.append(Log.getStackTraceString(error)).toString());
    }
}
