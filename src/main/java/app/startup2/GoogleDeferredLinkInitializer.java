/*
 * Reports the deferred deep link that Google Analytics writes into its own preferences file, at
 * most once per install. On app creation and each session start, startDeferredListening reads the
 * current "deeplink" value and passes it to handleDeeplink; while nothing has been sent, it also
 * registers a PrefsDeeplinkListener so a later write to that key reaches handleDeeplink.
 * handleDeeplink records the link in AppState, logs and uploads it, dispatches the device and
 * install APIs, sets "sent_gg_first_open" and unregisters the listener, after which every call
 * returns at once.
 */
package app.startup2;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.ParticleApplication;
import com.renteto.api.account.CreateDeviceNewApi;
import com.renteto.api.account.DeviceInfoApi;
import com.renteto.api.account.InstallInfoApi;

import org.jetbrains.annotations.Nullable;

import analytics.EventUploader;
import events.EventLogger;
import app.feature.AnalyticsIdFetcher;
import app.util.PreferenceStore;
import lifecycle.AppLifecycleModule;
import app.push.AppState;

public final class GoogleDeferredLinkInitializer extends AppLifecycleModule {
    /**
     * Preferences instance last opened by startDeferredListening; kept so handleDeeplink can
     * unregister the listener from that same object.
     */
    @Nullable
    public SharedPreferences deferredPrefs;
    /**
     * Stays null until registration is needed and is set back to null once the link is handled.
     */
    @Nullable
    public PrefsDeeplinkListener prefsListener;

    @Override
    public final void onAppCreate(@Nullable ParticleApplication particleApplication) {
        startDeferredListening();
    }

    @Override
    public final void onSessionStart(@Nullable String str) {
        startDeferredListening();
    }

    /**
     * Does nothing for a null link or once "sent_gg_first_open" is true; both the logger and
     * CreateDeviceNewApi get source "google ads" and tag "ga4f".
     */
    public final void handleDeeplink(String deepLink) {
        if (!PreferenceStore.getBoolean("sent_gg_first_open", false)) {
            if(deepLink != null) {
                EventUploader.trackJsonField(deepLink, "google_deeplink");
                AppState.setDeferredLink(deepLink);
                EventLogger.logDeepLinkReferrer("google ads", deepLink, "ga4f");
                CreateDeviceNewApi createDeviceNewApi = new CreateDeviceNewApi(null);
                createDeviceNewApi.setDeferredLink("google ads", deepLink, "ga4f");
                createDeviceNewApi.dispatch();
                new DeviceInfoApi(null).dispatch();
                new InstallInfoApi(null).dispatch();
                AnalyticsIdFetcher.fetchAppInstanceId();
                // Set only after all dispatches, so every later call, including those from the
                // listener, returns at the first check.
                PreferenceStore.putBoolean("sent_gg_first_open", true);
                // Unregistering stops further writes to the file from calling back into this
                // method.
                PrefsDeeplinkListener prefsDeeplinkListener = this.prefsListener;
                if (prefsDeeplinkListener != null) {
                    SharedPreferences sharedPreferences = this.deferredPrefs;
                    if (sharedPreferences != null) {
                        sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsDeeplinkListener);
                    }
                }
                this.prefsListener = null;
            }
        }
    }

    public final void startDeferredListening() {
        // Skips all work when a deferred link was already sent or AppState already holds one.
        if (!PreferenceStore.getBoolean("sent_deferred_link", false) && AppState.deferredLink == null) {
            SharedPreferences sharedPreferences = ParticleApplication.instance.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE);
            this.deferredPrefs = sharedPreferences;
            // A value that already exists is handled at once; a missing key gives null, which
            // handleDeeplink ignores.
            handleDeeplink(sharedPreferences != null ? sharedPreferences.getString("deeplink", (String) null) : null);
            // If that immediate check sent the link, no listener is needed.
            if (PreferenceStore.getBoolean("sent_gg_first_open", false)) {
                return;
            }
            // One listener is kept and reused, so handleDeeplink can later unregister it.
            PrefsDeeplinkListener prefsDeeplinkListener = this.prefsListener;
            if (prefsDeeplinkListener == null) {
                prefsDeeplinkListener = new PrefsDeeplinkListener(this);
                this.prefsListener = prefsDeeplinkListener;
            }
            SharedPreferences sharedPreferences2 = this.deferredPrefs;
            if (sharedPreferences2 != null) {
                sharedPreferences2.registerOnSharedPreferenceChangeListener(prefsDeeplinkListener);
            }
        }
    }
}
