/*
 * A Point2 subtype for coordinates returned by MercatorProjection.toWorldPoint; it adds no state
 * or behaviour.
 */
package geo;

import app.geometry.Point2;

@Deprecated
public final class WorldPoint extends Point2 {
    public WorldPoint(double x, double y) {
        super(x, y);
    }
}
