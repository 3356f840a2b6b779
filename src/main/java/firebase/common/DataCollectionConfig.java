/*
 * Resolves whether data collection is on by default for one instance, named by the constructor
 * string. A value stored under "firebase_data_collection_default_enabled" in device-protected
 * preferences named after that string wins. Otherwise the same key in the app's manifest meta-data
 * is used. With neither present, the result is true. The outcome is fixed in a final field next to
 * the given subscriber.
 */
package firebase.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.core.content.ContextCompat;
import events.DataCollectionSubscriber;

public final class DataCollectionConfig {

    public final boolean dataCollectionDefaultEnabled;

    public final DataCollectionSubscriber subscriber;

    public DataCollectionConfig(Context context, String str, DataCollectionSubscriber subscriber) {
        boolean z = true;
        // Device-protected storage can be read before the user first unlocks the device, so the
        // setting is available during direct boot.
        Context createDeviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        SharedPreferences sharedPreferences = createDeviceProtectedStorageContext.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
        this.subscriber = subscriber;
        // A stored value of either true or false takes precedence; the manifest is read only when
        // the key is absent.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            z = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to the manifest meta-data when no stored preference exists
            try {
                PackageManager packageManager = createDeviceProtectedStorageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA, which is required for metaData to
                    // be filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(createDeviceProtectedStorageContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle baseBundle = applicationInfo.metaData;
                        if (baseBundle != null && baseBundle.containsKey("firebase_data_collection_default_enabled")) {
                            z = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        this.dataCollectionDefaultEnabled = z;
    }
}
