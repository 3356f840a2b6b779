/*
 * Runs on a background coroutine launched by LocationHelper2.reportLocation. It reverse-geocodes
 * one location, stores the address and reports it to the server. The first geocoder result becomes
 * LocationHelper2.lastAddress and, turned into JSON, the stored last_address. The raw fix, that
 * JSON (or null) and all last-known fixes go into a BindLocationApi whose reply
 * BindLocationListener handles. US addresses also store the postal code and a display name of the
 * form locality, comma, state.
 */
package app.common.ui;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.api.account.BindLocationApi;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import app.process.StringUtils;
import app.util.AppPrefsKt;
import app.util.PreferenceStore;
import app.util.StateAbbreviations;
import app.push.AppState;

public final class ReverseGeocodeTask implements Function2 {
    public final Location location;
    public final boolean passive;

    public ReverseGeocodeTask(Location location, boolean passive) {
        this.location = location;
        this.passive = passive;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        List<Address> addresses;
        Location location = this.location;
        boolean passive = this.passive;
        Geocoder geocoder = new Geocoder(ParticleApplication.instance);
        try {
            // At most one result is requested, and any geocoder failure counts as no address.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Throwable e) {
            e.printStackTrace();
            addresses = null;
        }
        Address address = addresses == null || addresses.size() == 0 ? null : addresses.get(0);
        // This is written even when null, so a failed lookup clears the previous address.
        LocationHelper2.lastAddress = address;
        String addressJson = null;
        if (address != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("postalCode", address.getPostalCode());
                if (address.hasLatitude()) {
                    // Rounds to two decimals, for example 37.7749 → 3777.49 → 3777 → 37.77, and
                    // -122.4194 → -122.42; the JSON keeps about one kilometre of precision.
                    json.put("latitude", Math.round(address.getLatitude() * 100.0d) / 100.0d);
                }
                if (address.hasLongitude()) {
                    json.put("longitude", Math.round(address.getLongitude() * 100.0d) / 100.0d);
                }
                if (!TextUtils.isEmpty(address.getFeatureName())) {
                    json.put("featureName", address.getFeatureName());
                }
                if (!TextUtils.isEmpty(address.getAdminArea())) {
                    json.put("adminArea", address.getAdminArea());
                }
                if (!TextUtils.isEmpty(address.getSubAdminArea())) {
                    json.put("subAdminArea", address.getSubAdminArea());
                }
                if (!TextUtils.isEmpty(address.getLocality())) {
                    json.put("locality", address.getLocality());
                }
                if (!TextUtils.isEmpty(address.getSubLocality())) {
                    json.put("subLocality", address.getSubLocality());
                }
                if (!TextUtils.isEmpty(address.getThoroughfare())) {
                    json.put("thoroughfare", address.getThoroughfare());
                }
                if (!TextUtils.isEmpty(address.getSubThoroughfare())) {
                    json.put("subThoroughfare", address.getSubThoroughfare());
                }
                if (!TextUtils.isEmpty(address.getPremises())) {
                    json.put("premises", address.getPremises());
                }
                if (true ^ TextUtils.isEmpty(address.getCountryCode())) {
                    json.put("countryCode", address.getCountryCode());
                }
                if (true ^ TextUtils.isEmpty(address.getCountryName())) {
                    json.put("countryName", address.getCountryName());
                }
                if (true ^ TextUtils.isEmpty(address.getPhone())) {
                    json.put("phone", address.getPhone());
                }
                if (true ^ TextUtils.isEmpty(address.getUrl())) {
                    json.put("url", address.getUrl());
                }
            } catch (Exception e) {
                // On failure the partly filled object is still turned into JSON and sent.
                e.printStackTrace();
            }
            addressJson = json.toString();
        } else {
            // With no address the current GPS location is cleared, but the bind below still goes
            // out with null address JSON.
            LocationHelper2.updateGpsLocation(true);
        }
        if (!TextUtils.isEmpty(addressJson)) {
            // last_address is overwritten only when JSON exists, so a failed lookup keeps the
            // previous stored address.
            PreferenceStore.putString("last_address", addressJson);
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float accuracy = location.getAccuracy();
        String provider = location.getProvider();
        long time = location.getTime();
        BindLocationApi bindLocationApi = new BindLocationApi(new BindLocationListener());
        // Latitude and longitude are narrowed from double to float here.
        bindLocationApi.setLocation((float) latitude, (float) longitude, addressJson, accuracy, provider, time);
        // The list is read again at upload time and is null without location permission.
        bindLocationApi.setLocationList(LocationHelper2.getAllLastKnownLocations(ParticleApplication.instance));
        bindLocationApi.setPassive(passive);
        bindLocationApi.dispatch();
        if (address != null) {
            String countryCode = address.getCountryCode();
            // The country code match ignores case and accepts both two- and three-letter forms.
            if ("US".equalsIgnoreCase(countryCode) || "USA".equalsIgnoreCase(countryCode)) {
                AppState.postalCode = address.getPostalCode();
                AppPrefsKt.putString("deeplink_post_code", AppState.postalCode);
                String locality = address.getLocality();
                if (!TextUtils.isEmpty(address.getAdminArea())) {
                    // If abbreviations maps "Texas" to "TX", then locality "Austin" becomes
                    // "Austin, TX"; a name not in the map is appended as it is. With no admin
                    // area, only the locality is stored.
                    StringBuilder builder = StringUtils.newBuilder(locality, ", ");
                    String adminArea = address.getAdminArea();
                    // use the abbreviation where one is known
                    HashMap abbreviations = StateAbbreviations.abbreviations;
                    if (TextUtils.isEmpty(adminArea)) {
                        adminArea = "";
                    } else if (abbreviations.containsKey(adminArea)) {
                        adminArea = (String) abbreviations.get(adminArea);
                    }
                    builder.append(adminArea);
                    locality = builder.toString();
                }
                PreferenceStore.putString("last_local_name", locality);
            }
        }
        return Unit.INSTANCE;
    }
}
