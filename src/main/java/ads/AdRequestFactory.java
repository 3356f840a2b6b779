/*
 * Builds an ad request builder for one placement from app-wide state: the active account's user
 * id, the profile and session ids, the cached advertising id, a US privacy string and the last
 * known location. A known current location adds an address. The last action-from and
 * downgrade-action values go in as extras only when they are set.
 */
package ads;

import app.common.ui.LocationHelper2;

import app.analytics3.DeviceIdManager;

import app.weather.Location2;

import android.location.Address;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.location.LocationMgr;
import com.renteto.infra.ui.AppSessionTracker;
import com.almevia.android.ads.AdRequest;

import java.util.Locale;

import app.push.AppState;

import app.config2.LocaleManager;

public final class AdRequestFactory {
    public static AdRequest.Builder buildAdRequest(String placementId) {
        GlobalDataCache globalDataCache = GlobalDataCache.getInstance();
        // US privacy string: "1---" when CCPA does not apply; otherwise "1YY-" with consent and
        // "1YN-" without. No weather condition goes with the request: nothing in the app keeps one
        // for it.
        AdRequest.Builder location = new AdRequest.Builder(placementId).setUserId(String.valueOf(globalDataCache.getActiveAccount().userId)).setProfileId(AppState.getProfileId()).setSessionId(String.valueOf(AppSessionTracker.InstanceHolder.instance.getSessionId())).setDeviceId(DeviceIdManager.cachedAdId).setTestMode(false).setUsPrivacy(ParticleApplication.instance.hasCcpa ? AppState.gadRdp ? "1YY-" : "1YN-" : "1---").setLocation(LocationHelper2.findLastKnownLocation());
        // Null when no current location is known; the request then carries only the last known
        // location, with no address.
        Location2 locationInfo = LocationMgr.getInstance().getCurrentLocation();
        if (locationInfo != null) {
            // The address locale comes from the app's language and country settings rather than
            // from the device default.
            Address address = new Address(new Locale(LocaleManager.getInstance().getLanguage(), LocaleManager.getInstance().getCountry()));
            address.setPostalCode(locationInfo.postalCode);
            address.setAdminArea(locationInfo.adminArea);
            address.setLocality(locationInfo.locality);
            location.setAddress(address);
        }
        String actionFrom = GlobalDataCache.getInstance().lastActionFrom;
        // Null and empty values are both skipped, so this extra is never sent blank.
        if (!TextUtils.isEmpty(actionFrom)) {
            location.addExtra("action_from", actionFrom);
        }
        String downgradeAction = GlobalDataCache.getInstance().lastDowngradeAction;
        if (!TextUtils.isEmpty(downgradeAction)) {
            location.addExtra("downgrade_action", downgradeAction);
        }
        // Returned unbuilt so callers can add more fields before building.
        return location;
    }
}
