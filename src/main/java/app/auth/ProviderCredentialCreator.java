/*
 * Rebuilds a ProviderCredential from a parcel. It reads headers until the parcel position reaches
 * the end value, assigns each field by its id, and then calls the three-argument constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderCredentialCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        boolean verified = false;
        String providerId = null;
        String email = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. Ids 1, 2 and 3
            // match the order in which ProviderCredential writes them, and any other id goes to
            // the default branch.
            switch ((char) header) {
                case 1: {
                    providerId = SafeParcelReader.g(header, parcel);
                    continue;
                }
                case 2: {
                    email = SafeParcelReader.g(header, parcel);
                    continue;
                }
                case 3: {
                    verified = SafeParcelReader.m(header, parcel);
                    continue;
                }
                default: {
                    SafeParcelReader.z(header, parcel);
                    continue;
                }
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ProviderCredential(providerId, email, verified);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ProviderCredential[size];
    }
}
