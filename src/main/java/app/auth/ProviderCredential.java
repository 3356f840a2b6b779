/*
 * Carries a provider id, an email and a verified flag as a parcelable value. The three are written
 * under ids 1, 2 and 3 and read back by ProviderCredentialCreator.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public final class ProviderCredential implements SafeParcelable
{
    public static final Parcelable.Creator<ProviderCredential> CREATOR;
    @SafeParcelable.Field
    public final String email;
    @SafeParcelable.Field
    public final String providerId;
    @SafeParcelable.Field
    public final boolean verified;

    static {
        CREATOR = new ProviderCredentialCreator();
    }

    /**
     * Sets only the flag and leaves providerId and email null. UserSession uses this when none of
     * its user's entries has extra info.
     */
    public ProviderCredential(final boolean verified) {
        this.verified = verified;
        this.email = null;
        this.providerId = null;
    }

    @SafeParcelable.Constructor
    public ProviderCredential(@SafeParcelable.Param final String providerId, @SafeParcelable.Param final String email, @SafeParcelable.Param final boolean verified) {
        Preconditions.checkNotEmpty(providerId);
        Preconditions.checkNotEmpty(email);
        this.providerId = providerId;
        this.email = email;
        ValidationUtils.validate(email);
        this.verified = verified;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.q(20293, parcel);
        SafeParcelWriter.l(parcel, 1, this.providerId, false);
        SafeParcelWriter.l(parcel, 2, this.email, false);
        SafeParcelWriter.s(parcel, 3, 4);
        // The flag is stored as the int 1 or 0, and the creator reads id 3 back as a boolean.
        parcel.writeInt(this.verified ? 1 : 0);
        SafeParcelWriter.r(start, parcel);
    }
}
