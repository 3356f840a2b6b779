/*
 * Polyline form of OverlayHandler. Removal casts each item to Polyline and makes a call that can
 * throw RemoteException, and attachListeners passes one wrapper built around this handler to the
 * map's delegate.
 */
package map.overlays;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.j_2;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class PolylineHandler extends OverlayHandler implements GoogleMap.OnPolylineClickListener {

    public final class PolylineGroup extends OverlayHandler.OverlayGroup {
        public PolylineGroup() {
            super();
        }
    }

    @Override
    public final void removeFromMap(Object item) {
        Polyline polyline = (Polyline) item;
        // A non-Polyline item throws ClassCastException at the cast above. A RemoteException from
        // this call is rethrown unchecked as RuntimeRemoteException, which ends any surrounding
        // removeAll loop.
        try {
            polyline.a.zzp();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void attachListeners() {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            try {
                googleMap.a.t0(new j_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public PolylineHandler(GoogleMap googleMap) {
        super(googleMap);
    }
}
