/*
 * Only on the first app creation after install, asks the Facebook SDK for deferred app link data
 * and hands the result to AdDeepLinkHandler(4). The "firstLaunch" flag defaults to true and is
 * cleared before the fetch, so later creations skip it even if that fetch fails.
 */
package app.startup2;

import com.facebook.applinks.AppLinkData;
import com.renteto.ParticleApplication;

import app.solranor.AdDeepLinkHandler;
import app.util.PreferenceStore;
import lifecycle.AppLifecycleModule;

public final class FacebookDeepLinkInitializer extends AppLifecycleModule {
    @Override
    public final void onAppCreate(ParticleApplication application) {
        boolean firstLaunch = PreferenceStore.getBoolean("firstLaunch", true);
        if (firstLaunch) {
            PreferenceStore.putBoolean("firstLaunch", false);
        }
        if (firstLaunch) {
            ParticleApplication instance = ParticleApplication.instance;
            AppLinkData.fetchDeferredAppLinkData(application, new AdDeepLinkHandler(4));
        }
    }
}
