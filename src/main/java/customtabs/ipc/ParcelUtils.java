/*
 * Reads an optional parcelable as a presence int followed by the object; a zero flag yields null
 * and reads nothing more.
 */
package customtabs.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }
}
