/*
 * A placemark whose toString always reports a null style id and a null inline style; the
 * constructor passes all-null arguments to GeoJsonObject.
 */
package kml;

import app.geo.GeoJsonObject;

import androidx.annotation.NonNull;

public final class KmlPlacemark extends GeoJsonObject {
    @Override
    @NonNull
    public final String toString() {
        return "Placemark{\n style id=null,\n inline style=" + ((Object) null) + "\n}\n";
    }

    protected KmlPlacemark() {
        super(null, null, null);
    }
}
