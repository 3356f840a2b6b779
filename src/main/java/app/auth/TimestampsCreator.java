/*
 * Rebuilds a UserTimestamps from a parcel by reading each header's field id until the end
 * position, then constructing the value.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimestampsCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.A(parcel);
        // A timestamp missing from the parcel stays 0.
        long creationTimestamp = 0L;
        long lastSignInTimestamp = 0L;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    SafeParcelReader.z(header, parcel);
                    continue;
                }
                case 1: {
                    // Id 1 holds the last sign-in time and id 2 the creation time, the same ids
                    // UserTimestamps.writeToParcel uses. The constructor also takes them in that
                    // order.
                    lastSignInTimestamp = SafeParcelReader.w(header, parcel);
                    continue;
                }
                case 2: {
                    creationTimestamp = SafeParcelReader.w(header, parcel);
                    continue;
                }
            }
        }
        SafeParcelReader.l(end, parcel);
        return new UserTimestamps(lastSignInTimestamp, creationTimestamp);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new UserTimestamps[size];
    }
}
