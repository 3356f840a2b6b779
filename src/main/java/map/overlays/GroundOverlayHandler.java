/*
 * Ground overlay form of OverlayHandler. Removal casts each item to GroundOverlay and makes a call
 * that can throw RemoteException, and attachListeners hands the map's delegate one wrapper built
 * around this handler.
 */
package map.overlays;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.h_2;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class GroundOverlayHandler extends OverlayHandler implements GoogleMap.OnGroundOverlayClickListener {

    public final class GroundOverlayGroup extends OverlayHandler.OverlayGroup {
        public GroundOverlayGroup(OverlayHandler overlayHandler) {
            overlayHandler.super();
        }
    }

    @Override
    public final void removeFromMap(Object item) {
        GroundOverlay groundOverlay = (GroundOverlay) item;
        // A RemoteException is rethrown as the unchecked RuntimeRemoteException, so it leaves
        // OverlayGroup.removeAll mid-loop with the remaining items untouched.
        try {
            groundOverlay.a.zzn();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void attachListeners() {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            IGoogleMapDelegate delegate = googleMap.a;
            try {
                delegate.r1(new h_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public GroundOverlayHandler(GoogleMap googleMap) {
        super(googleMap);
    }
}
