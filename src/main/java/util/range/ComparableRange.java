/*
 * Closed range that also supplies its own less-or-equal check for two values.
 */
package util.range;

import org.jetbrains.annotations.NotNull;

public interface ComparableRange<T extends Comparable<? super T>> extends ClosedRangeBase<T> {
   boolean lessOrEqual(@NotNull T first, @NotNull T second);
}
