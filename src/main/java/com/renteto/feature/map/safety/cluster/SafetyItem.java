/*
 * Wraps a MarkerItem as a ClusterItem. It copies the id, category, icon URL and z-index at
 * construction and takes the position as a separate argument. Title and snippet are always null.
 * The map marker is attached later by the renderer.
 */
package com.renteto.feature.map.safety.cluster;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.renteto.data.map.MarkerItem;

import com.google.maps.android.clustering.ClusterItem;

public class SafetyItem implements ClusterItem {
    private final LatLng position;
    public final String markerId;
    public final String category;
    public final String iconUrl;
    public final int zIndex;
    private Marker marker;

    public SafetyItem(LatLng position, MarkerItem item) {
        this.position = position;
        this.markerId = item.markerId;
        this.category = item.category;
        // item.image must be non-null, or this line throws a NullPointerException.
        this.iconUrl = item.image.path;
        this.zIndex = item.image.zindex;
    }

    @NonNull
    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        // The int z-index is boxed as a Float, so 3 becomes 3.0f.
        return (float) zIndex;
    }

    /**
     * The marker stays null until the renderer calls this after the marker is added to the map.
     */
    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }
}
