/*
 * Wraps the platform ClearCredentialStateRequest constructor and passes the given bundle straight
 * through.
 */
package app.platform;

import android.credentials.ClearCredentialStateRequest;
import android.os.Bundle;

public final class ClearCredentialStateRequests {

    public static ClearCredentialStateRequest createClearCredentialStateRequest(
            Bundle callingAppInfo) {
        return new ClearCredentialStateRequest(callingAppInfo);
    }
}
