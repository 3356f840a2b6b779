/*
 * Represents a signed-in user built from a list of provider entries, plus an app name, a response
 * object, timestamps, metadata, multi-factor settings and pending entries. setProviders splits the
 * entries into userInfos, a primaryInfo that the uid, email and provider-id getters read, and the
 * ids of the other entries. Tenant and anonymity are worked out by parsing the response's zzc()
 * string as JSON claims. UserCreator rebuilds instances from a parcel through the int constructor.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzahv;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SafeParcelable.Class
public final class FirebaseUserImpl extends account.FirebaseUserBase
{
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR;
    @SafeParcelable.Field
    public String apiVersion;
    @SafeParcelable.Field
    public String appName;
    /**
     * Null means the value has not been worked out yet. isAnonymous computes and stores it, and
     * markNotAnonymous pins it to false.
     */
    @SafeParcelable.Field
    public Boolean anonymous;
    @SafeParcelable.Field
    public boolean mfaEnabled;
    @SafeParcelable.Field
    public UserTimestamps timestamps;
    @SafeParcelable.Field
    public ArrayList userInfos;
    @SafeParcelable.Field
    public account.SessionInfo metadata;
    @SafeParcelable.Field
    public ProviderUserInfo primaryInfo;
    /**
     * Provider ids of every entry except the one whose id is "firebase". Each setProviders call
     * rebuilds this list.
     */
    @SafeParcelable.Field
    public ArrayList providerIds;
    @SafeParcelable.Field
    public zzahv response;
    @SafeParcelable.Field
    public List<account.PendingInfo> pendingInfos;
    @SafeParcelable.Field
    public String defaultClassName;
    @SafeParcelable.Field
    public MultiFactorSettings multiFactorInfo;

    static {
        CREATOR = new UserCreator();
    }

    /**
     * Anonymity is left null, so the first isAnonymous call derives it. The list must hold at
     * least one entry, because setProviders falls back to its first element.
     */
    public FirebaseUserImpl(final FirebaseApp appInstance, final ArrayList list) {
        Preconditions.checkNotNull(appInstance);
        appInstance.ensureValid();
        this.appName = appInstance.name;
        this.defaultClassName = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.apiVersion = "2";
        this.setProviders(list);
    }

    // Not meant to be called; the creator builds instances through the int constructor.
    @SafeParcelable.Constructor
    public FirebaseUserImpl() {
        throw null;
    }

    @Override
    @NonNull
    public final String getProviderId() {
        // primaryInfo is null until setProviders runs or UserCreator assigns it, so the getters
        // that read it throw NullPointerException before then.
        return this.primaryInfo.providerId;
    }

    @Override
    public final String getEmail() {
        return this.primaryInfo.email;
    }

    @Override
    public final UserHolder toJsonObject() {
        // No JSON is built here; the holder only wraps this same user.
        return new UserHolder(this);
    }

    @Override
    @NonNull
    public final List<? extends account.UserInfo> getProviderData() {
        return this.userInfos;
    }

    @Override
    public final String getTenantId() {
        String s = null;
        final zzahv response = this.response;
        if (response != null && response.zzc() != null) {
            // The "tenant" value sits inside the nested "firebase" claims map, and a missing map
            // leaves the result null.
            final Map map = (Map) JsonParser.parse(this.response.zzc()).claims.get("firebase");
            if (map != null) {
                s = (String)map.get("tenant");
            }
            return s;
        }
        return null;
    }

    @Override
    @NonNull
    public final String getUid() {
        return this.primaryInfo.uid;
    }

    @Override
    public final boolean isAnonymous() {
        // Only a null or true cache is recomputed. Once the value is false, the stored false is
        // returned without parsing.
        if (this.anonymous == null || this.anonymous) {
            String signInProvider;
            final zzahv response = this.response;
            if (response != null) {
                final Map map = (Map) JsonParser.parse(response.zzc()).claims.get("firebase");
                if (map != null) {
                    signInProvider = (String) map.get("sign_in_provider");
                }
                else {
                    signInProvider = null;
                }
            }
            else {
                // With no response the provider is the empty string, which is not "custom", so
                // only the entry count decides.
                signInProvider = "";
            }
            // Anonymous means at most one entry and a sign-in provider other than "custom". Two
            // entries give false, and so does one entry whose provider is "custom".
            this.anonymous = (this.userInfos.size() <= 1 && (signInProvider == null || !signInProvider.equals("custom")));
        }
        return this.anonymous;
    }

    @Override
    @NonNull
    public final synchronized FirebaseUserImpl setProviders(final List list) {
        Preconditions.checkNotNull(list);
        // Both lists are replaced rather than appended to, but primaryInfo is not cleared. A
        // previous primary therefore survives a call whose list has no "firebase" entry.
        this.userInfos = new ArrayList(list.size());
        this.providerIds = new ArrayList(list.size());
        for (int i = 0; i < list.size(); ++i) {
            // Each entry is cast to ProviderUserInfo when stored, so any other UserInfo type
            // throws ClassCastException.
            final account.UserInfo userInfo = (account.UserInfo) list.get(i);
            if (userInfo.getProviderId().equals("firebase")) {
                this.primaryInfo = (ProviderUserInfo)userInfo;
            }
            else {
                // Example: entries with ids "firebase", "google.com" and "password" give
                // providerIds ["google.com", "password"], three userInfos, and the first entry as
                // primaryInfo.
                this.providerIds.add(userInfo.getProviderId());
            }
            this.userInfos.add((ProviderUserInfo)userInfo);
        }
        if (this.primaryInfo == null) {
            // An empty list reaches this line with nothing to fall back on, and get(0) throws
            // IndexOutOfBoundsException.
            this.primaryInfo = (ProviderUserInfo) this.userInfos.get(0);
        }
        return this;
    }

    @Override
    @NonNull
    public final FirebaseApp getFirebaseApp() {
        return FirebaseApp.getInstance(this.appName);
    }

    @Override
    public final void setResponse(final zzahv response) {
        Preconditions.checkNotNull(response);
        this.response = response;
    }

    @Override
    public final FirebaseUserImpl markNotAnonymous() {
        this.anonymous = false;
        return this;
    }

    @Override
    public final void setPendingInfos(final List<account.PendingInfo> pendingInfos) {
        if (pendingInfos == null) {
            // A null argument is stored as an empty list, so the field is non-null after this
            // call.
            this.pendingInfos = new ArrayList<>();
            return;
        }
        this.pendingInfos = pendingInfos;
    }

    @Override
    @NonNull
    public final zzahv getResponse() {
        return this.response;
    }

    @Override
    public final void setMultiFactorInfo(final ArrayList list) {
        // An empty list clears the settings, and a null list throws NullPointerException here.
        // Entries that are neither phone nor TOTP factors are dropped.
        if (list.isEmpty()) {
            this.multiFactorInfo = null;
            return;
        }
        final ArrayList<account.PhoneFactorInfo> list2 = new ArrayList<account.PhoneFactorInfo>();
        final ArrayList<account.TotpFactorInfo> list3 = new ArrayList<account.TotpFactorInfo>();
        for (final account.AuthCredential authCredential : (ArrayList<account.AuthCredential>) list) {
            if (authCredential instanceof account.PhoneFactorInfo) {
                list2.add((account.PhoneFactorInfo)authCredential);
            }
            else {
                if (!(authCredential instanceof account.TotpFactorInfo)) {
                    continue;
                }
                list3.add((account.TotpFactorInfo)authCredential);
            }
        }
        this.multiFactorInfo = new MultiFactorSettings(list2, list3);
    }

    @Override
    public final List<account.PendingInfo> getPendingInfos() {
        return this.pendingInfos;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = SafeParcelWriter.q(20293, parcel);
        SafeParcelWriter.k(parcel, 1, this.response, flags, false);
        SafeParcelWriter.k(parcel, 2, this.primaryInfo, flags, false);
        SafeParcelWriter.l(parcel, 3, this.appName, false);
        SafeParcelWriter.l(parcel, 4, this.defaultClassName, false);
        SafeParcelWriter.p(parcel, 5, this.userInfos, false);
        SafeParcelWriter.n(parcel, 6, this.providerIds);
        SafeParcelWriter.l(parcel, 7, this.apiVersion, false);
        // This value is written through isAnonymous, so parceling also works out and stores the
        // anonymous flag if it was null or true.
        SafeParcelWriter.a(parcel, 8, this.isAnonymous());
        SafeParcelWriter.k(parcel, 9, this.timestamps, flags, false);
        // mfaEnabled is written as the int 1 or 0 under id 10, and UserCreator reads it back as a
        // boolean.
        final int mfaEnabled = this.mfaEnabled ? 1 : 0;
        SafeParcelWriter.s(parcel, 10, 4);
        parcel.writeInt(mfaEnabled);
        SafeParcelWriter.k(parcel, 11, this.metadata, flags, false);
        SafeParcelWriter.k(parcel, 12, this.multiFactorInfo, flags, false);
        SafeParcelWriter.p(parcel, 13, this.pendingInfos, false);
        SafeParcelWriter.r(start, parcel);
    }

    @Override
    @NonNull
    public final String getApiKey() {
        return this.response.zzc();
    }

    @Override
    @NonNull
    public final String getAccessToken() {
        return this.response.zzf();
    }

    @Override
    public final List<String> getProviderIds() {
        return this.providerIds;
    }

    /**
     * Leaves every field at its default. UserCreator fills them in directly, which skips the
     * checks and the setProviders call of the public constructor.
     */
    public FirebaseUserImpl(final int marker) {
    }
}
