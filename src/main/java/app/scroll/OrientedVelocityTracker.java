/*
 * Accumulates pointer movement until it passes a touch slop, then returns only the movement beyond
 * the slop. Each update adds the change's position minus its previous position to totalDelta. With
 * no orientation, the slop is tested against the distance of the total; with an orientation,
 * against the absolute main-axis component. Offsets are two floats packed into one long, with x in
 * the high 32 bits and y in the low 32 bits.
 */
package app.scroll;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import geometry.OffsetHolder;
import app.input.PointerChange;

public final class OrientedVelocityTracker {

    @Nullable
    public final ScrollAxis orientation;

    /**
     * This is a running sum that is never reset here and starts from the constructor value.
     */
    public long totalDelta;

    public OrientedVelocityTracker(long j, ScrollAxis axis) {
        this.orientation = axis;
        this.totalDelta = j;
    }

    public final long update(@NotNull PointerChange change, float slop) {
        long previous = change.previousPosition;
        long delta = OffsetHolder.minus(change.position, previous);
        long total = OffsetHolder.plus(this.totalDelta, delta);
        this.totalDelta = total;
        ScrollAxis orientation = this.orientation;
        long result;
        // The comparison uses >=, so a total exactly equal to the slop already passes.
        if ((orientation == null ? OffsetHolder.getDistance(total) : Math.abs(mainAxis(total))) >= slop) {
            if (orientation == null) {
                long current = this.totalDelta;
                float distance = OffsetHolder.getDistance(current);
                // Takes the unit direction of the total. For example, total (6, 8) has distance 10
                // and direction (0.6, 0.8); with slop 5 the result is (6, 8) - (3, 4) = (3, 4).
                float x = Float.intBitsToFloat((int) (current >> 32)) / distance;
                float y = Float.intBitsToFloat((int) (current & 0xffffffffL)) / distance;
                long xBits = Float.floatToRawIntBits(x);
                long scaled = OffsetHolder.times(slop, 0xffffffffL & Float.floatToRawIntBits(y) | xBits << 32);
                result = OffsetHolder.minus(this.totalDelta, scaled);
            } else {
                // Pulls the main axis toward zero by the slop and keeps the cross axis unchanged.
                // For example, a horizontal total of (-12, 3) with slop 8 gives (-4, 3).
                float main = mainAxis(this.totalDelta) - Math.signum(mainAxis(this.totalDelta)) * slop;
                long current = this.totalDelta;
                ScrollAxis horizontal = ScrollAxis.Horizontal;
                float cross = Float.intBitsToFloat((int) (orientation == horizontal ? current & 0xffffffffL : current >> 32));
                long highBits;
                int lowBits;
                if (orientation == horizontal) {
                    highBits = Float.floatToRawIntBits(main);
                    lowBits = Float.floatToRawIntBits(cross);
                } else {
                    highBits = Float.floatToRawIntBits(cross);
                    lowBits = Float.floatToRawIntBits(main);
                }
                // Repacks x into the high bits and y into the low bits, whichever axis is the main
                // one.
                result = highBits << 32 | 0xffffffffL & lowBits;
            }
        } else {
            // packed NaN pair marking an unspecified offset
            result = 9205357640488583168L;
        }
        return result;
    }

    /**
     * Horizontal reads x from the high bits, and any other orientation reads y from the low bits.
     */
    public final float mainAxis(long packed) {
        ScrollAxis horizontal = ScrollAxis.Horizontal;
        return Float.intBitsToFloat((int) (orientation == horizontal ? packed >> 32 : packed & 0xffffffffL));
    }
}
