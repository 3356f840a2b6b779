/*
 * Rebuilds a UserSession from a parcel. Each header's low 16 bits select the field, ids 1 to 3 are
 * read with the nested types' CREATORs, and the values are assigned to an instance made with the
 * no-argument constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserSessionCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.A(parcel);
        ProviderCredential providerCredential = null;
        account.SessionInfo sessionInfo = null;
        FirebaseUserImpl firebaseUserImpl = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            char c = (char)header;
            switch (c) {
                case 1: {
                    // FirebaseUserImpl.CREATOR is a UserCreator, so the whole user is rebuilt here
                    // rather than looked up.
                    firebaseUserImpl = SafeParcelReader.f(parcel, header, FirebaseUserImpl.CREATOR);
                    continue;
                }
                case 2: {
                    providerCredential = SafeParcelReader.f(parcel, header, ProviderCredential.CREATOR);
                    continue;
                }
                case 3: {
                    sessionInfo = SafeParcelReader.f(parcel, header, account.SessionInfo.CREATOR);
                    continue;
                }
                default: {
                    SafeParcelReader.z(header, parcel);
                    continue;
                }
            }
        }
        SafeParcelReader.l(end, parcel);
        // Fields are assigned directly, which skips the user constructor's derivation of
        // credential and metadata. An id missing from the parcel leaves its field null.
        final UserSession userSession = new UserSession();
        userSession.user = firebaseUserImpl;
        userSession.credential = providerCredential;
        userSession.sessionInfo = sessionInfo;
        return userSession;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new UserSession[size];
    }
}
