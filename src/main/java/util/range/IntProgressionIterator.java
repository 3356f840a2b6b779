/*
 * Iterates ints from first to last in fixed steps, upward for a positive step and downward
 * otherwise. hasNext starts false when the direction cannot reach last, and nextInt clears it
 * after returning last.
 */
package util.range;

import util.iterators.AbstractIntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends AbstractIntIterator {
    public boolean hasNext;
    public final int last;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements;
        if (step > 0) {
            if (first <= last) {
                hasElements = true;
            } else {
                hasElements = false;
            }
        } else if (first >= last) {
            hasElements = true;
        } else {
            hasElements = false;
        }

        this.hasNext = hasElements;
        // With no elements, next is set to last, so nextInt sees last with hasNext false and
        // throws.
        int start = last;
        if (hasElements) {
            start = first;
        }

        this.next = start;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // The run stops only on an exact match with last, so last must lie on the step grid from
        // first. For example, 1 to 7 with step 3 yields 1, 4, 7 and then throws.
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next = this.step + value;
        }

        return value;
    }
}
