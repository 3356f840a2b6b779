/*
 * Builds the list of item indices to keep, with pinned ones first. The intervals are merged into
 * one span, from the smallest start to the largest end, and cut at the last valid item index. Each
 * pinned item is resolved to its current index by key through ItemIndexLookup and kept only if it
 * lies outside that span but inside the item count. Every index of the span is then appended.
 */
package app.lazylist;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

/**
 * Computes the item indices to keep: pinned items outside the range covered by
 * the intervals, followed by every index of that range.
 */
public final class PrefetchIndexCalculator {
    @NotNull
    public static final List<Integer> computePrefetchIndices(@NotNull LazyItemProvider intervalContent, @NotNull PinnedItemList pinnedKeys, @NotNull IntervalList intervals) {
        // With no intervals and no pinned items, the shared empty list is returned at once.
        if (!(intervals.intervals.size != 0) && pinnedKeys.items.isEmpty()) {
            return collections.EmptyImmutableList.instance;
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        vectors.ObjectVector<IntervalList.Interval> vector = intervals.intervals;
        kotlin.ranges.c_2 intRange;
        if (vector.size != 0) {
            Object companion = IntRange.f;
            int count = vector.size;
            if (count == 0) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            Object[] content = vector.content;
            int minStart = ((IntervalList.Interval) content[0]).start;
            for (int j = 0; j < count; j++) {
                int start = ((IntervalList.Interval) content[j]).start;
                if (start < minStart) {
                    minStart = start;
                }
            }
            if (minStart < 0) {
                checks.Preconditions.requireFailed("negative minIndex");
            }
            int count2 = vector.size;
            if (count2 == 0) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            Object[] content2 = vector.content;
            int maxEnd = ((IntervalList.Interval) content2[0]).end;
            for (int j = 0; j < count2; j++) {
                int end = ((IntervalList.Interval) content2[j]).end;
                if (end > maxEnd) {
                    maxEnd = end;
                }
            }
            // The end is capped at itemCount - 1. Intervals (2, 5) and (4, 9) with 8 items give
            // the span 2..7; with 0 items the end is -1 and the span adds nothing.
            int last = Math.min(maxEnd, intervalContent.getItemCount() - 1);
            intRange = new IntRange(minStart, last, 1);
        } else {
            IntRange.f.getClass();
            intRange = IntRange.g;
        }
        int size = pinnedKeys.items.size();
        for (int i = 0; i < size; i++) {
            PinnedItemList.PinnedItem item = (PinnedItemList.PinnedItem) pinnedKeys.get(i);
            Object key = item.getKey();
            int index = ItemIndexLookup.findIndexByKey(item.getIndex(), intervalContent, key);
            int first = intRange.b;
            // Continuing the example: a pinned item found at index 0 is added, one at 3 is left to
            // the span, and -1 or 8 is dropped. Two pinned items at the same outside index are
            // both added.
            if ((index > intRange.c || first > index) && index >= 0 && index < intervalContent.getItemCount()) {
                arrayList.add(Integer.valueOf(index));
            }
        }
        int i2 = intRange.b;
        int i3 = intRange.c;
        // The inclusive loop stops on equality rather than after i2++, so an end of
        // Integer.MAX_VALUE cannot overflow. The example yields [0, 2, 3, 4, 5, 6, 7].
        if (i2 <= i3) {
            while (true) {
                arrayList.add(Integer.valueOf(i2));
                if (i2 == i3) {
                    break;
                }
                i2++;
            }
        }
        return arrayList;
    }
}
