/*
 * Passes each change of the "deeplink" key in a preferences file to the owning
 * GoogleDeferredLinkInitializer's handleDeeplink, and ignores all other keys. A removed key reads
 * as null, which handleDeeplink ignores.
 */
package app.startup2;

import android.content.SharedPreferences;

public final class PrefsDeeplinkListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final GoogleDeferredLinkInitializer owner;

    public PrefsDeeplinkListener(GoogleDeferredLinkInitializer googleDeferredLinkInitializer) {
        this.owner = googleDeferredLinkInitializer;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("deeplink".equals(key)) {
            this.owner.handleDeeplink(sharedPreferences.getString(key, (String) null));
        }
    }
}
