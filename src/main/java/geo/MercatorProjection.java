/*
 * Converts between latitude/longitude and square world coordinates of side worldSize: x grows east
 * from longitude -180 and y grows south from the top edge. For example, with worldSize 256,
 * LatLng(0, 0) maps to (128, 128), and toLatLng maps (128, 128) back to (0, 0).
 */
package geo;

import app.geometry.Point2;

import com.google.android.gms.maps.model.LatLng;

public final class MercatorProjection {
    public final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    // Inverse spherical Mercator: world coordinates to latitude/longitude
    public final LatLng toLatLng(Point2 point) {
        double x = point.x;
        double worldSize = this.worldSize;
        // Here y/worldSize = 0.5 gives exp(0) = 1, atan(1) = 45°, doubled to 90°, and 90 - 90 =
        // latitude 0.
        return new LatLng(90.0d - Math.toDegrees(Math.atan(Math.exp((-(0.5d - (point.y / worldSize)) * 2.0d) * 3.141592653589793d)) * 2.0d), 360.0d * ((x / worldSize) - 0.5d));
    }

    // Spherical Mercator: latitude/longitude to world coordinates
    public final WorldPoint toWorldPoint(LatLng latLng) {
        double x = (latLng.longitude / 360.0d) + 0.5d;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double worldSize = this.worldSize;
        // At latitude ±90 the sine is ±1, so the log term is infinite and y has no finite value.
        return new WorldPoint(x * worldSize, (((Math.log((1.0d + sin) / (1.0d - sin)) * 0.5d) / (-6.283185307179586d)) + 0.5d) * worldSize);
    }
}
