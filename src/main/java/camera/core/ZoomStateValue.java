/*
 * Immutable zoom state holding four floats, with value equality, hashing and a readable toString.
 */
package camera.core;

import U.f_2;

public final class ZoomStateValue extends f_2 {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ZoomStateValue(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    /**
     * Accessor letters do not follow constructor order: a() is the maximum, b() is linear zoom,
     * c() is the minimum and d() is the current ratio.
     */
    @Override
    public final float a() {
        return maxZoomRatio;
    }

    @Override
    public final float b() {
        return linearZoom;
    }

    @Override
    public final float c() {
        return minZoomRatio;
    }

    @Override
    public final float d() {
        return zoomRatio;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof f_2) {
            ZoomStateValue other = (ZoomStateValue) o;
            // Compares raw bit patterns rather than using ==, so NaN equals NaN while 0.0f and
            // -0.0f are treated as different.
            return Float.floatToIntBits(zoomRatio) == Float.floatToIntBits(other.zoomRatio)
                    && Float.floatToIntBits(maxZoomRatio) == Float.floatToIntBits(other.maxZoomRatio)
                    && Float.floatToIntBits(minZoomRatio) == Float.floatToIntBits(other.minZoomRatio)
                    && Float.floatToIntBits(linearZoom) == Float.floatToIntBits(other.linearZoom);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order. Each step XORs in the next field's bits after
        // multiplying the running value by 1000003, so swapping two fields changes the hash.
        return (((Float.floatToIntBits(zoomRatio) ^ 0xf4243) * 1000003 ^ Float.floatToIntBits(maxZoomRatio)) * 1000003
                ^ Float.floatToIntBits(minZoomRatio)) * 1000003 ^ Float.floatToIntBits(linearZoom);
    }

    @Override
    public final String toString() {
        return "ImmutableZoomState{zoomRatio=" + zoomRatio + ", maxZoomRatio=" + maxZoomRatio + ", minZoomRatio="
                + minZoomRatio + ", linearZoom=" + linearZoom + "}";
    }
}
