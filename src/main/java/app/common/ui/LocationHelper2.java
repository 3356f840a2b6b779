/*
 * Gets the device location and reports it: it checks permissions and device settings, reads
 * last-known fixes, can wait for one fresh fix, and passes the chosen location on to reverse
 * geocoding and upload. requestLocation is the entry point and allows at most one locate an hour
 * through the last_locate_time preference, which BindLocationListener and SingleLocationListener
 * refresh. Shared static state: locating blocks overlapping update requests, lastLocation feeds
 * the duplicate check in reportLocation, and ReverseGeocodeTask writes lastAddress.
 * updateGpsLocation is the fallback when no fresh location is reported.
 */
package app.common.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.renteto.ParticleApplication;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.location.LocationMgr;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.infra.ui.AppSessionTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import androidx.appcompat.app.AppCompatActivity;
import app.helpers.PairRunnable;
import app.util.PreferenceStore;
import app.util.SpUtils;
import dispatchers.AppDispatchers;
import androidx.core.content.ContextCompat;
import app.logging.TaskScheduler;
import androidx.core.app.ActivityCompat;

public final class LocationHelper2 {
    /**
     * This is the last location sent to geocoding. It is set before the coroutine runs, and only
     * to non-null values.
     */
    public static Location lastLocation;
    public static Address lastAddress;
    /**
     * True while a SingleLocationListener is registered; that listener clears it on its first
     * callback.
     */
    public static boolean locating;

    /**
     * Picks the last-known fix with the latest time; on a tie the earlier entry is kept, because
     * only a strictly greater time replaces it. For example, times 100, 300, 200 pick the 300 fix.
     * Returns null for a null or empty list.
     */
    public static Location findLastKnownLocation() {
        Location result;
        ArrayList allLastKnownLocations = getAllLastKnownLocations(ParticleApplication.instance);
        Location latest = null;
        long latestTime = -1;
        if (allLastKnownLocations != null) {
            Iterator it = allLastKnownLocations.iterator();
            while (true) {
                result = latest;
                if (!it.hasNext()) {
                    break;
                }
                Location candidate = (Location) it.next();
                if (candidate.getTime() > latestTime) {
                    latest = candidate;
                    latestTime = candidate.getTime();
                } else {
                    latest = result;
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Reads only enabled providers. Returns null if there is no LocationManager, no provider list
     * or no location permission; otherwise returns a list that may be empty. A provider that
     * throws or has no fix is skipped.
     */
    public static ArrayList getAllLastKnownLocations(ParticleApplication application) {
        LocationManager locationManager = (LocationManager) application.getSystemService("location");
        if (locationManager == null) {
            return null;
        }
        List<String> providers = locationManager.getProviders(true);
        if (providers == null) {
            return null;
        }
        if (!hasLocationPermission()) {
            return null;
        }
        ArrayList locations = new ArrayList();
        for (String provider : providers) {
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (IllegalArgumentException | SecurityException e) {
            }
            if (location != null) {
                locations.add(location);
            }
        }
        return locations;
    }

    /**
     * With clear=true the current GPS location becomes null; otherwise the stored GPS location,
     * which may be null, becomes the current one.
     */
    public static void updateGpsLocation(boolean clear) {
        if (clear) {
            LocationMgr.getInstance().setCurrentGPSLocation(null);
        } else {
            LocationMgr.getInstance().setCurrentGPSLocation(LocationMgr.getInstance().getGPSLocation());
        }
    }

    public static boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(ParticleApplication.instance, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ParticleApplication.instance, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * requestUpdates also registers for one fresh fix; force skips the hourly throttle. Without
     * permission the current GPS location is cleared, and while a request is running, later calls
     * do nothing.
     */
    public static void requestLocation(boolean requestUpdates, boolean force) {
        if (!hasLocationPermission()) {
            updateGpsLocation(true);
            return;
        }
        if (locating) {
            return;
        }
        // at most once an hour unless forced
        if (AppSessionTracker.InstanceHolder.instance.getInBackground()
                || (!force && System.currentTimeMillis() - PreferenceStore.getLong(0L, "last_locate_time") <= 3600000L)) {
            // Reached in the background or when throttled. For example, a locate 30 minutes ago
            // gives 1,800,000 ≤ 3,600,000 ms, so it returns. With no stored time the default 0
            // makes the gap huge, so the first call goes through.
            updateGpsLocation(false);
            return;
        }
        LocationManager locationManager = (LocationManager) ParticleApplication.instance.getSystemService("location");
        // The network provider is preferred over GPS; if neither is enabled, no request is made.
        String provider = "network";
        if (!locationManager.isProviderEnabled("network")) {
            provider = "gps";
            if (!locationManager.isProviderEnabled("gps")) {
                provider = null;
            }
        }
        if (provider == null) {
            updateGpsLocation(false);
            return;
        }
        Location location = findLastKnownLocation();
        if (location != null) {
            // The last-known fix is reported at once and marked passive only when no fresh fix
            // will follow.
            reportLocation(location, force, !requestUpdates);
        }
        if (requestUpdates) {
            if (!hasLocationPermission()) {
                updateGpsLocation(true);
                return;
            }
            // The listener keeps this last-known fix so it can ignore a new fix that has not moved
            // or is not newer.
            SingleLocationListener listener = new SingleLocationListener(locationManager, location);
            try {
                locationManager.requestLocationUpdates(provider, 10000L, 0.0f, listener);
            } catch (SecurityException e) {
                updateGpsLocation(true);
            }
            TaskScheduler.postDelayed(60000L, new PairRunnable(1, locationManager, listener));
            locating = true;
            return;
        }
        // With no fresh request and no last-known fix, this falls back to the stored GPS location.
        if (location == null) {
            updateGpsLocation(false);
        }
    }

    /**
     * The location_should_rationale flag is true only if the system would explain both the fine
     * and the coarse permission; the result arrives under request code 2001.
     */
    public static void requestLocationPermission(Activity activity) {
        boolean showRationale = false;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION") && ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
            showRationale = true;
        }
        SpUtils.Companion.getInstanceWithAppContext("app_setting_file").putBoolean("location_should_rationale", showRationale);
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 2001);
    }

    /**
     * With no active account, a negative user id or a null location, this only clears the current
     * GPS location. Otherwise geocoding and upload start only when forced, on the first report, or
     * when LocationMgr has no GPS location or it is out of service. Repeat passive reports are
     * dropped while a good location exists.
     */
    public static void reportLocation(Location location, boolean force, boolean passive) {
        ParticleAccount activeAccount = GlobalDataCache.getInstance().getActiveAccount();
        if (activeAccount == null || activeAccount.userId < 0 || location == null) {
            updateGpsLocation(true);
            return;
        }
        if (force || lastLocation == null || LocationMgr.getInstance().getGPSLocation() == null || LocationMgr.getInstance().getGPSLocation().outOfService) {
            lastLocation = location;
            BuildersKt.launch(GlobalScope.INSTANCE, AppDispatchers.background, CoroutineStart.DEFAULT, new ReverseGeocodeTask(location, passive));
        }
    }

    /**
     * Skipped while lastDowngradeCut is non-empty. If a provider is already on, the enable dialog
     * was shown before, or permission is missing, it goes straight to a forced requestLocation.
     * Otherwise it asks Play services to check settings for a balanced-power request and lets
     * LocationSettingsCallback show the dialog; no location is requested on that path, and any
     * exception is ignored.
     */
    public static void checkLocationSettings(AppCompatActivity baseActivity) {
        if (!TextUtils.isEmpty(GlobalDataCache.getInstance().lastDowngradeCut)) {
            return;
        }
        boolean enableDialog = PreferenceStore.getBoolean("local_enable_dialog", true);
        LocationManager locationManager = (LocationManager) ParticleApplication.instance.getSystemService("location");
        if (locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps") || !enableDialog || !hasLocationPermission()) {
            requestLocation(true, true);
            return;
        }
        try {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(ParticleApplication.instance);
            builder.addApi(LocationServices.API);
            GoogleApiClient client = builder.build();
            client.connect();
            LocationRequest request = LocationRequest.create();
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            request.setInterval(300000L);
            request.setFastestInterval(60000L);
            request.setMaxWaitTime(600000L);
            LocationSettingsRequest.Builder builder2 = new LocationSettingsRequest.Builder();
            builder2.addLocationRequest(request);
            builder2.setAlwaysShow(false);
            LocationSettingsRequest.Builder builder3 = new LocationSettingsRequest.Builder();
            builder3.addLocationRequest(request);
            builder3.setAlwaysShow(true);
            LocationServices.SettingsApi.checkLocationSettings(client, builder3.build()).setResultCallback(new LocationSettingsCallback(client, baseActivity));
        } catch (Exception e) {
        }
    }
}
