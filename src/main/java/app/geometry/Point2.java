package app.geometry;

import androidx.annotation.NonNull;

/**
 * A coordinate on a cartesian two-dimensional plane.
 */
public class Point2 {
    /**
     * X-coordinate of this Point
     */
    public final double x;
    /**
     * Y-coordinate of this Point
     */
    public final double y;

    /**
     * Creates a Point from the given coordinates
     *
     * @param x the X-coordinate of the point
     * @param y the Y-coordinate of the point
     */
    public Point2(double x, double y) {
        // Both coordinates are final, so a point never changes after construction.
        this.x = x;
        this.y = y;
    }

    /**
     * A string representation of this point
     */
    @NonNull
    @Override
    public final String toString() {
        return "Point{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
