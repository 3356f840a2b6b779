/*
 * Mutable holder for one token string; equality, hash code and string form all depend on that
 * token alone. Two holders are equal when their tokens are equal or both null, and hashCode hashes
 * a one-element array so it agrees with equals. toString prints the token under the label "token".
 */
package firebase.common;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

@KeepForSdk
public final class TokenHolder {

    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TokenHolder)) {
            return false;
        }
        return Objects.equal(this.token, ((TokenHolder) obj).token);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    @NonNull
    public final String toString() {
        Objects.ToStringHelper toStringHelper = new Objects.ToStringHelper(this);
        toStringHelper.a(this.token, "token");
        return toStringHelper.toString();
    }
}
