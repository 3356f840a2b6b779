/*
 * Reads instance-ID data for a FirebaseApp from the shared-preferences file
 * com.google.android.gms.appid, fixed at construction together with a sender id. The sender id
 * comes from the app options, with the second field of the application id as a fallback.
 * getFingerprint hashes the stored public key into a short id, holding the preferences object's
 * lock while it reads.
 */
package app.instanceid;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import com.google.firebase.FirebaseApp;
import app.core.AppOptions;

public final class InstanceIdStore {
    public static final String SCOPES[] = { "*", "FCM", "GCM", "" };
    public final SharedPreferences prefs;
    public final String senderId;

    public InstanceIdStore(@NonNull FirebaseApp app) {
        app.checkNotDeleted();
        prefs = app.context.getSharedPreferences("com.google.android.gms.appid", 0);
        app.checkNotDeleted();
        AppOptions options = app.options;
        String str = options.senderId;
        // Falls back only when no sender id is configured; an application id with neither prefix
        // is used whole.
        if (str == null) {
            app.checkNotDeleted();
            str = options.applicationId;
            // Application ids of the form "1:<number>:..." carry the sender id in their second part
            if (str.startsWith("1:") || str.startsWith("2:")) {
                String[] split = str.split(":");
                // For example, "1:123:android:abc" gives "123", while "1:123:android" has three
                // parts and gives null.
                if (split.length != 4) {
                    str = null;
                } else {
                    String str2 = split[1];
                    if (!str2.isEmpty()) {
                        str = str2;
                    } else {
                        str = null;
                    }
                }
            }
        }
        senderId = str;
    }

    public final String getFingerprint() {
        synchronized (prefs) {
            SharedPreferences sharedPreferences = prefs;
            String string = sharedPreferences.getString("|S||P|", null);
            if (string == null) {
                return null;
            }
            Key publicKey = null;

            try {
                // Flag 8 is URL_SAFE; a bad encoding or key spec leaves publicKey null, and the
                // method then returns null.
                byte[] byteArrayB64Safe = Base64.decode(string, 8);
                publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(byteArrayB64Safe));
            } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                e.toString();
            }
            if (publicKey == null) {
                return null;
            }
            byte[] encoded = publicKey.getEncoded();
            try {
                byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                // Keeps the low four bits and sets the high four to 0111, so 0xAB becomes 0x7B.
                digest[0] = (byte) ((digest[0] & 15) + 112);
                // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING; the first 8 digest bytes encode
                // to 11 characters.
                return Base64.encodeToString(digest, 0, 8, 11);
            }
            catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
    }
}
