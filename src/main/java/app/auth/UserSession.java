/*
 * Bundles a user with a ProviderCredential taken from its provider entries and with the user's
 * metadata. The three are written under ids 1, 2 and 3, the same ids UserSessionCreator reads.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

@SafeParcelable.Class
public final class UserSession implements SafeParcelable
{
    public static final Parcelable.Creator<UserSession> CREATOR;
    @SafeParcelable.Field
    public ProviderCredential credential;
    @NonNull
    @SafeParcelable.Field
    public FirebaseUserImpl user;
    @SafeParcelable.Field
    public account.SessionInfo sessionInfo;

    static {
        CREATOR = new UserSessionCreator();
    }

    /**
     * Used by UserSessionCreator, which assigns the fields after construction.
     */
    public UserSession() {
    }

    public UserSession(final FirebaseUserImpl user) {
        Preconditions.checkNotNull(user);
        this.user = user;
        final List userInfos = user.userInfos;
        this.credential = null;
        // The loop does not stop at a match, so the last entry with non-empty extraInfo wins. For
        // entries with extraInfo "", "a" and "b", the credential takes "b" and that entry's
        // providerId. The user's mfaEnabled becomes the verified flag.
        for (int i = 0; i < userInfos.size(); ++i) {
            if (!TextUtils.isEmpty(((ProviderUserInfo) userInfos.get(i)).extraInfo)) {
                this.credential = new ProviderCredential(((ProviderUserInfo) userInfos.get(i)).providerId, ((ProviderUserInfo) userInfos.get(i)).extraInfo, user.mfaEnabled);
            }
        }
        if (this.credential == null) {
            // With no such entry, the credential carries only the flag, with a null id and a null
            // email.
            this.credential = new ProviderCredential(user.mfaEnabled);
        }
        this.sessionInfo = user.metadata;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.q(20293, parcel);
        SafeParcelWriter.k(parcel, 1, this.user, flags, false);
        SafeParcelWriter.k(parcel, 2, this.credential, flags, false);
        SafeParcelWriter.k(parcel, 3, this.sessionInfo, flags, false);
        SafeParcelWriter.r(start, parcel);
    }
}
