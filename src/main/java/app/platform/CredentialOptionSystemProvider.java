/*
 * Marks a credential option builder as requiring a system provider and returns what the setter
 * returns.
 */
package app.platform;

import android.credentials.CredentialOption;

public final class CredentialOptionSystemProvider {

    public static CredentialOption.Builder setSystemProviderRequired(CredentialOption.Builder builder) {
        return builder.setIsSystemProviderRequired(true);
    }
}
