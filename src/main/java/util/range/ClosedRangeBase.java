/*
 * Closed range of comparable values with an inclusive start and end, plus an emptiness test.
 */
package util.range;

import org.jetbrains.annotations.NotNull;

public interface ClosedRangeBase<T extends Comparable<? super T>> {
    @NotNull
    T getEndInclusive();

    @NotNull
    T getStart();

    boolean isEmpty();
}
