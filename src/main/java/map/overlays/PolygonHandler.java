/*
 * Polygon form of OverlayHandler. Removal casts each item to Polygon and makes a call that can
 * throw RemoteException, and attachListeners passes one wrapper built around this handler to the
 * map's delegate.
 */
package map.overlays;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.i_2;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class PolygonHandler extends OverlayHandler implements GoogleMap.OnPolygonClickListener {

    public final class PolygonGroup extends OverlayHandler.OverlayGroup {
        public PolygonGroup() {
            super();
        }
    }

    @Override
    public final void removeFromMap(Object item) {
        Polygon polygon = (Polygon) item;
        try {
            polygon.a.zzo();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void attachListeners() {
        GoogleMap googleMap = this.map;
        // With a null map nothing is attached. A RemoteException is rethrown unchecked as
        // RuntimeRemoteException.
        if (googleMap != null) {
            try {
                googleMap.a.D(new i_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public PolygonHandler(GoogleMap googleMap) {
        super(googleMap);
    }
}
