/*
 * Starts the AppsFlyer SDK on app creation and again at each session start, using the dev key from
 * string resources. Until the "sent_media_source" preference is true, init passes a
 * ConversionListener bound to this initializer so attribution callbacks arrive; after that the SDK
 * starts with no listener. When AppState.gadRdp is on, sharing is filtered for all partners before
 * init on either path.
 */
package app.startup2;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.renteto.ParticleApplication;
import com.renteto.R;

import java.util.Map;

import app.util.PreferenceStore;
import app.listeners2.ConversionListener;
import lifecycle.AppLifecycleModule;
import app.push.AppState;

public final class AppsFlyerInitializer extends AppLifecycleModule {
    @Override
    public final void onAppCreate(ParticleApplication application) {
        initAppsFlyer(application);
    }

    @Override
    public final void onSessionStart(String str) {
        initAppsFlyer(ParticleApplication.instance);
    }

    public final void initAppsFlyer(Application application) {
        try {
            if (!PreferenceStore.getBoolean("sent_media_source", false)) {
                if (AppState.gadRdp) {
                    AppsFlyerLib.getInstance().setSharingFilterForAllPartners();
                }
                AppsFlyerLib.getInstance().init(application.getString(R.string.appsflyer_dev_key), new ConversionListener(this), application);
                AppsFlyerLib.getInstance().start(application);
                // Returning here keeps the no-listener init below from running a second time.
                return;
            }
            if (AppState.gadRdp) {
                AppsFlyerLib.getInstance().setSharingFilterForAllPartners();
            }
            AppsFlyerLib.getInstance().init(application.getString(R.string.appsflyer_dev_key), null, application);
            AppsFlyerLib.getInstance().start(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the entry for key to a string with toString; a missing key and a key mapped to null
     * both give null.
     */
    public static String getMapValue(AppsFlyerInitializer initializer, Map map, String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
