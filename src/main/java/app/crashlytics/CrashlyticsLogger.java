package app.crashlytics;

import android.util.Log;

public final class CrashlyticsLogger implements CrashlyticsInit {

    // Methods

    @Override
    public final void logDebugState(CrashlyticsCallback callback) {
        // Queries whether Crashlytics debug logging is enabled; the result is not used.
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

}
