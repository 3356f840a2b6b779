/*
 * Immutable closed interval of floats in which every empty interval equals every other one.
 */
package util.range;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatRange implements ComparableRange<Float> {
    public final float start;
    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    /**
     * Plain float comparison; null arguments throw when unboxed.
     */
    @Override
    public final boolean lessOrEqual(Float first, Float second) {
        return first.floatValue() <= second.floatValue();
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof FloatRange)) {
            return false;
        }
        // Two empty ranges are equal whatever their bounds, so 3..1 equals 5..2; otherwise both
        // bounds must match with ==.
        if (!this.isEmpty() || !((FloatRange) other).isEmpty()) {
            FloatRange range = (FloatRange) other;
            if (this.start != range.start || this.endInclusive != range.endInclusive) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All empty ranges hash to -1, so equal empty ranges share a hash.
        return this.isEmpty() ? -1 : Float.hashCode(this.start) * 31 + Float.hashCode(this.endInclusive);
    }

    @Override
    public final boolean isEmpty() {
        // Written as a negated <= so that a NaN bound also makes the range empty; 2..1 is empty,
        // while 1..1 holds one value.
        return !(this.start <= this.endInclusive);
    }

    @Override
    @NotNull
    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }

    @Override
    public final Float getEndInclusive() {
        return endInclusive;
    }

    @Override
    public final Float getStart() {
        return start;
    }
}
