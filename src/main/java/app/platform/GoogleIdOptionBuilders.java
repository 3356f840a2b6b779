/*
 * Starts a platform CredentialOption builder for the Google ID token credential type and passes
 * the request and candidate query bundles straight to the constructor.
 */
package app.platform;

import android.credentials.CredentialOption;
import android.os.Bundle;

public final class GoogleIdOptionBuilders {

    public static CredentialOption.Builder createGoogleIdOptionBuilder(Bundle parameters,
            Bundle candidateQueryData) {
        return new CredentialOption.Builder(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
                parameters, candidateQueryData);
    }
}
