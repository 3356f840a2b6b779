/*
 * Rebuilds a FirebaseUserImpl from a parcel. It reads headers until the end position, keeps each
 * value in a local chosen by field id, then assigns all thirteen locals to an instance made with
 * the int constructor. Ids 1 to 13 follow the order FirebaseUserImpl.writeToParcel uses, so the
 * two must change together.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzahv;

import java.util.ArrayList;

public final class UserCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.A(parcel);
        String appName = null;
        String defaultClassName = null;
        ArrayList<ProviderUserInfo> userInfos = null;
        ArrayList<String> providerIds = null;
        UserTimestamps userTimestamps = null;
        account.SessionInfo sessionInfo = null;
        // Kept as a Boolean so that a missing id 8 leaves null, which makes isAnonymous recompute
        // the flag on first use.
        Boolean anonymous = null;
        String apiVersion = null;
        boolean mfaEnabled = false;
        zzahv response = null;
        ProviderUserInfo providerUserInfo = null;
        MultiFactorSettings multiFactorSettings = null;
        ArrayList<account.PendingInfo> pendingInfos = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Unknown ids fall
            // to the default branch, and a repeated id overwrites the earlier value.
            switch ((char)header) {
                case 1: {
                    response = SafeParcelReader.f(parcel, header, zzahv.CREATOR);
                    continue;
                }
                case 2: {
                    // Nested values are read with the CREATOR of their own type, so that type's
                    // reading code runs here in turn.
                    providerUserInfo = SafeParcelReader.f(parcel, header, ProviderUserInfo.CREATOR);
                    continue;
                }
                case 3: {
                    appName = SafeParcelReader.g(header, parcel);
                    continue;
                }
                case 4: {
                    defaultClassName = SafeParcelReader.g(header, parcel);
                    continue;
                }
                case 5: {
                    userInfos = SafeParcelReader.k(parcel, header, ProviderUserInfo.CREATOR);
                    continue;
                }
                case 6: {
                    // Provider ids are read as a list of strings, matching the string list written
                    // at id 6.
                    providerIds = SafeParcelReader.i(header, parcel);
                    continue;
                }
                case 7: {
                    apiVersion = SafeParcelReader.g(header, parcel);
                    continue;
                }
                case 8: {
                    anonymous = SafeParcelReader.n(header, parcel);
                    continue;
                }
                case 9: {
                    userTimestamps = SafeParcelReader.f(parcel, header, UserTimestamps.CREATOR);
                    continue;
                }
                case 10: {
                    // Id 10 holds the int 1 or 0 that writeToParcel wrote for mfaEnabled.
                    mfaEnabled = SafeParcelReader.m(header, parcel);
                    continue;
                }
                case 11: {
                    sessionInfo = SafeParcelReader.f(parcel, header, account.SessionInfo.CREATOR);
                    continue;
                }
                case 12: {
                    multiFactorSettings = SafeParcelReader.f(parcel, header, MultiFactorSettings.CREATOR);
                    continue;
                }
                case 13: {
                    pendingInfos = SafeParcelReader.k(parcel, header, account.PendingInfo.CREATOR);
                    continue;
                }
                default: {
                    SafeParcelReader.z(header, parcel);
                    continue;
                }
            }
        }
        SafeParcelReader.l(end, parcel);
        // Fields are set directly rather than through setProviders, so primaryInfo and providerIds
        // are taken as written instead of being rebuilt from userInfos. Any id absent from the
        // parcel leaves its field null, or false for mfaEnabled.
        final FirebaseUserImpl firebaseUserImpl = new FirebaseUserImpl(0);
        firebaseUserImpl.response = response;
        firebaseUserImpl.primaryInfo = providerUserInfo;
        firebaseUserImpl.appName = appName;
        firebaseUserImpl.defaultClassName = defaultClassName;
        firebaseUserImpl.userInfos = userInfos;
        firebaseUserImpl.providerIds = providerIds;
        firebaseUserImpl.apiVersion = apiVersion;
        firebaseUserImpl.anonymous = anonymous;
        firebaseUserImpl.timestamps = userTimestamps;
        firebaseUserImpl.mfaEnabled = mfaEnabled;
        firebaseUserImpl.metadata = sessionInfo;
        firebaseUserImpl.multiFactorInfo = multiFactorSettings;
        firebaseUserImpl.pendingInfos = pendingInfos;
        return firebaseUserImpl;
    }

    @Override
    public final Object[] newArray(final int size) {
        return new FirebaseUserImpl[size];
    }
}
