/*
 * Holds two size limits and a test that treats NaN, or any magnitude below 0.5, as zero.
 */
package app.scroll;

public final class ScrollMath {
    public static final float minSize = 1;
    public static final float maxSize = 6;

    public static final boolean isNearlyZero(float value) {
        return Float.isNaN(value) || Math.abs(value) < 0.5f;
    }
}
