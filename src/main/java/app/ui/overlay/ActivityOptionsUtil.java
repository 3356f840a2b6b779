/*
 * Helper that marks activity options so a PendingIntent send may start an activity from the
 * background.
 */
package app.ui.overlay;

import android.app.ActivityOptions;

public final class ActivityOptionsUtil {

    /**
     * The setter exists only from API 34, so callers must check the SDK level first.
     */
    public static ActivityOptions setBackgroundStartAllowed(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
        );
    }
}
