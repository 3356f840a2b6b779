/*
 * Wraps a single non-null FirebaseUserImpl. FirebaseUserImpl.toJsonObject returns one of these
 * around itself.
 */
package app.auth;

import com.google.android.gms.common.internal.Preconditions;

public final class UserHolder
{
    public final FirebaseUserImpl user;

    public UserHolder(final FirebaseUserImpl user) {
        Preconditions.checkNotNull(user);
        this.user = user;
    }
}
