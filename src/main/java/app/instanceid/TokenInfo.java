/*
 * Abstract accessors for a token record: token, secret, refresh token, installation id,
 * registration status, lifetime and creation time. The static initializer checks a bit set of
 * required properties and throws if any is missing.
 */
package app.instanceid;

import androidx.annotation.NonNull;

import color.ColorParser;

public abstract class TokenInfo {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        RegistrationStatus.AttemptState status = RegistrationStatus.AttemptState.ATTEMPT_MIGRATION;
        // Bit flags of the required properties that have been set
        byte setProperties = (byte) ((byte) (0 | 2) | 1);
        // Bit 1 stands for expiresInSecs and bit 2 for tokenCreationEpochInSecs; both set gives 3
        // and no error, while 1 alone would report " tokenCreationEpochInSecs" as missing.
        if (setProperties != 3) {
            StringBuilder sb2 = new StringBuilder();
            if ((setProperties & 1) == 0) {
                sb2.append(" expiresInSecs");
            }
            if ((setProperties & 2) == 0) {
                sb2.append(" tokenCreationEpochInSecs");
            }
            throw new IllegalStateException(ColorParser.concat("Missing required properties:", sb2));
        }
        new TokenInfoImpl(null, status, null, null, 0L, 0L, null);
    }

    @NonNull
    public abstract RegistrationStatus.AttemptState getRegistrationStatus();
    public abstract long getExpiresInSecs();
    public abstract String getInstallationId();
    public abstract String getRefreshToken();
    public abstract String getSecret();
    public abstract long getTokenCreationEpochInSecs();
    public abstract String getToken();

    public abstract static class Builder {
    }
}
