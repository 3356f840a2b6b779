/*
 * Holds a growable vector of Interval pairs. Each pair is checked on construction to have a
 * non-negative start and an end not below its start.
 */
package app.lazylist;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A vector of [Interval]s.
 */
public final class IntervalList {

    /**
     * A start/end index pair.
     */
    public static final class Interval {
        public final int start;
        public final int end;

        /**
         * Fields are set before the checks, and checks.Preconditions.requireFailed reports each
         * broken rule. For example, new Interval(-1, 2) fails the start check, new Interval(5, 3)
         * fails the end check, and new Interval(4, 4) passes.
         */
        public Interval(int i, int i2) {
            this.start = i;
            this.end = i2;
            if (!(i >= 0)) {
                checks.Preconditions.requireFailed("negative start index");
            }
            if (!(i2 >= i)) {
                checks.Preconditions.requireFailed("end index greater than start");
            }
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Interval)) {
                return false;
            }
            Interval interval = (Interval) obj;
            return this.start == interval.start && this.end == interval.end;
        }

        @Override
        public final int hashCode() {
            // Combines the fields as start * 31 + end, so Interval(2, 5) hashes to 67.
            return Integer.hashCode(this.end) + (Integer.hashCode(this.start) * 31);
        }

        @Override
        @NotNull
        public final String toString() {
            StringBuilder sb = new StringBuilder("Interval(start=");
            sb.append(this.start);
            sb.append(", end=");
            return app.work2.HashCombiner.appendIntChar(sb, this.end, ')');
        }
    }

    @NotNull
    public final vectors.ObjectVector<Interval> intervals = new vectors.ObjectVector<>(new Interval[16]);
}
