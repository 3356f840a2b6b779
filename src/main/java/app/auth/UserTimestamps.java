/*
 * Holds a user's last sign-in and creation times as a parcelable value. It is built either from a
 * JSON object or by TimestampsCreator from a parcel.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import org.json.JSONException;
import org.json.JSONObject;

@SafeParcelable.Class
public final class UserTimestamps implements SafeParcelable
{
    public static final Parcelable.Creator<UserTimestamps> CREATOR;
    @SafeParcelable.Field
    public final long lastSignInTimestamp;
    @SafeParcelable.Field
    public final long creationTimestamp;

    static {
        CREATOR = new TimestampsCreator();
    }

    @SafeParcelable.Constructor
    public UserTimestamps(@SafeParcelable.Param final long lastSignInTimestamp, @SafeParcelable.Param final long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    /**
     * Returns null for a null object. It also returns null when either key is missing or cannot be
     * read as a long, because getLong then throws JSONException, so no partial value is built.
     */
    public static UserTimestamps fromJson(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            return new UserTimestamps(jsonObject.getLong("lastSignInTimestamp"), jsonObject.getLong("creationTimestamp"));
        }
        catch (JSONException ex) {
            return null;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.q(20293, parcel);
        // Each long goes under its own id, 1 for last sign-in and 2 for creation, matching what
        // TimestampsCreator reads.
        SafeParcelWriter.s(parcel, 1, 8);
        parcel.writeLong(this.lastSignInTimestamp);
        SafeParcelWriter.s(parcel, 2, 8);
        parcel.writeLong(this.creationTimestamp);
        SafeParcelWriter.r(start, parcel);
    }
}
