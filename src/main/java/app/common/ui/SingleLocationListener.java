/*
 * Waits for the one fresh fix that LocationHelper2.requestLocation asked for and compares it with
 * the last-known fix taken at request time. On its first callback it unregisters, reports the fix
 * only if it moved and is newer, and clears the shared locating flag so new requests can start.
 */
package app.common.ui;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.util.PreferenceStore;

public final class SingleLocationListener implements LocationListener {
    public final Location lastKnown;
    public final LocationManager manager;

    public SingleLocationListener(LocationManager locationManager, Location location) {
        this.manager = locationManager;
        this.lastKnown = location;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        // Removing the listener first makes it one-shot, even though updates were requested every
        // 10 seconds.
        this.manager.removeUpdates(this);
        if (location != null) {
            Location lastKnown = this.lastKnown;
            // not moved or not newer: only refresh the locate time
            if (lastKnown != null && (!(location.distanceTo(lastKnown) > 1.0f) || location.getTime() <= lastKnown.getTime())) {
                PreferenceStore.putLong(System.currentTimeMillis(), "last_locate_time");
            } else {
                // force=true gets past the duplicate check in reportLocation, and passive=false
                // marks this as an active fix.
                LocationHelper2.reportLocation(location, true, false);
            }
        } else {
            LocationHelper2.updateGpsLocation(false);
        }
        LocationHelper2.locating = false;
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
