/*
 * Adds one credential option to a GetCredentialRequest builder, changing the builder in place and
 * returning nothing.
 */
package app.platform;

import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;

public final class GetCredentialOptions {

    public static void addCredentialOption(GetCredentialRequest.Builder builder,
            CredentialOption option) {
        builder.addCredentialOption(option);
    }
}
