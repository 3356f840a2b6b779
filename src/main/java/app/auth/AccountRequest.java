/*
 * Holds the result of an auth request as an immutable parcelable value: two lists, a source, a
 * token id, optional session info and an optional user. The constructor checks the required
 * inputs, and writeToParcel writes every field under ids 1 to 6, in the same order as the
 * constructor's parameters.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;

@SafeParcelable.Class
public final class AccountRequest extends account.AuthResultBase
{
    public static final Parcelable.Creator<AccountRequest> CREATOR;
    @SafeParcelable.Field
    public final FirebaseUserImpl user;
    @SafeParcelable.Field
    public final ArrayList mfaInfos;
    @SafeParcelable.Field
    public final account.SessionInfo sessionInfo;
    @SafeParcelable.Field
    public final String tokenId;
    @SafeParcelable.Field
    public final ArrayList authCredentials;
    @SafeParcelable.Field
    public final AuthSource authSource;

    static {
        CREATOR = new AuthRequestCreator();
    }

    /**
     * The first list becomes authCredentials and the last becomes mfaInfos, so swapping them at a
     * call site still compiles but mixes the two up. Both lists and authSource must be non-null
     * and tokenId non-empty, or a Preconditions check throws before the next field is set.
     * sessionInfo and the user may be null.
     */
    @SafeParcelable.Constructor
    public AccountRequest(@SafeParcelable.Param final ArrayList list, @SafeParcelable.Param final AuthSource authSource, @SafeParcelable.Param final String tokenId, @SafeParcelable.Param final account.SessionInfo sessionInfo, @SafeParcelable.Param final FirebaseUserImpl firebaseUserImpl, @SafeParcelable.Param final ArrayList list2) {
        Preconditions.checkNotNull(list);
        this.authCredentials = list;
        Preconditions.checkNotNull(authSource);
        this.authSource = authSource;
        Preconditions.checkNotEmpty(tokenId);
        this.tokenId = tokenId;
        this.sessionInfo = sessionInfo;
        this.user = firebaseUserImpl;
        Preconditions.checkNotNull(list2);
        this.mfaInfos = list2;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The int returned here is passed back to the closing call at the end, so every field must
        // be written between the two calls.
        final int start = SafeParcelWriter.q(20293, parcel);
        SafeParcelWriter.p(parcel, 1, this.authCredentials, false);
        SafeParcelWriter.k(parcel, 2, this.authSource, flags, false);
        SafeParcelWriter.l(parcel, 3, this.tokenId, false);
        SafeParcelWriter.k(parcel, 4, this.sessionInfo, flags, false);
        SafeParcelWriter.k(parcel, 5, this.user, flags, false);
        SafeParcelWriter.p(parcel, 6, this.mfaInfos, false);
        SafeParcelWriter.r(start, parcel);
    }
}
