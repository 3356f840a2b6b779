/*
 * Marker form of OverlayHandler that routes marker and info-window events to the group each marker
 * belongs to. An event looks the marker up in groupByItem, which OverlayHandler shares and its
 * groups keep in step. It then calls that group's own listener if one is set, while unknown
 * markers and groups without a listener are ignored. attachListeners hands the map's delegate five
 * wrappers built around this handler.
 */
package map.overlays;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.a_2;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.d_2;
import com.google.android.gms.maps.e_2;
import com.google.android.gms.maps.f_2;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MarkerHandler extends OverlayHandler implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener, GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowLongClickListener {

    public final class MarkerGroup extends OverlayHandler.OverlayGroup {
        /**
         * Per-group listeners, null until assigned; a null listener makes the matching event a
         * no-op for that group's markers.
         */
        public GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
        public GoogleMap.OnInfoWindowLongClickListener infoWindowLongClickListener;
        public GoogleMap.OnMarkerClickListener markerClickListener;

        public MarkerGroup() {
            super();
        }
    }

    @Override
    public final void onInfoWindowClick(@NonNull Marker marker) {
        // Markers never placed in a group, or already removed through OverlayGroup, are absent
        // from groupByItem and yield null here.
        MarkerGroup markerGroup = (MarkerGroup) this.groupByItem.get(marker);
        if (markerGroup != null) {
            GoogleMap.OnInfoWindowClickListener onInfoWindowClickListener = markerGroup.infoWindowClickListener;
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        }
    }

    @Override
    public final boolean onMarkerClick(@NonNull Marker marker) {
        // Returning false for an unknown marker or a group without a click listener keeps the
        // map's default marker-click behavior, as the GoogleMap.OnMarkerClickListener contract
        // defines.
        MarkerGroup markerGroup = (MarkerGroup) this.groupByItem.get(marker);
        if (markerGroup != null) {
            GoogleMap.OnMarkerClickListener onMarkerClickListener = markerGroup.markerClickListener;
            if (onMarkerClickListener != null) {
                return onMarkerClickListener.onMarkerClick(marker);
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onInfoWindowLongClick(@NonNull Marker marker) {
        MarkerGroup markerGroup = (MarkerGroup) this.groupByItem.get(marker);
        if (markerGroup != null) {
            GoogleMap.OnInfoWindowLongClickListener onInfoWindowLongClickListener = markerGroup.infoWindowLongClickListener;
            if (onInfoWindowLongClickListener != null) {
                onInfoWindowLongClickListener.onInfoWindowLongClick(marker);
            }
        }
    }

    /**
     * Items must be Marker instances; anything else fails the cast with ClassCastException.
     */
    @Override
    public final void removeFromMap(Object item) {
        ((Marker) item).d();
    }

    @Override
    public final void attachListeners() {
        GoogleMap googleMap = this.map;
        // A null map skips every call.
        if (googleMap != null) {
            IGoogleMapDelegate delegate = googleMap.a;
            // Each call has its own try, but the RemoteException is rethrown, so a failure at one
            // call skips the ones after it.
            try {
                delegate.q0(new d_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                delegate.o1(new e_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                delegate.U0(new a_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                delegate.I0(new c_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                delegate.X(new f_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public MarkerHandler(GoogleMap googleMap) {
        super(googleMap);
    }
}
