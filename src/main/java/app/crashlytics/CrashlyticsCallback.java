/*
 * Callback interface through which a non-null session id is passed.
 */
package app.crashlytics;

import androidx.annotation.NonNull;

public interface CrashlyticsCallback {

    void onSessionId(@NonNull String sessionId);
}
