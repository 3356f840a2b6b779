/*
 * Creates a GetCredentialRequest builder, passing the given bundle straight to the platform
 * constructor.
 */
package app.platform;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public final class GetCredentialRequestBuilders {

    public static GetCredentialRequest.Builder createGetCredentialRequestBuilder(
            Bundle callingAppInfo) {
        return new GetCredentialRequest.Builder(callingAppInfo);
    }
}
