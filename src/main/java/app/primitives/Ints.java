/*
 * Integer helpers for int arrays and longs: a fixed-size List view over a slice of an int array,
 * checked and clamping long-to-int casts, range clamping and conversion of number collections to
 * int arrays. asList and subList build IntArrayAsList views that read and write the backing array
 * directly, so set changes the array and array changes show through the list. toIntArray turns
 * such a view back into an array with a single range copy.
 */
package app.primitives;

import app.webview2.BaseDecoder;

import com.google.common.base.Preconditions;

import com.google.gson.internal.l_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class Ints extends BaseDecoder {
    /**
     * An empty argument gives the immutable empty list, so each view built here has at least one
     * element; the view keeps the caller's array itself.
     */
    public static List<Integer> asList(int... iArr) {
        if (iArr.length != 0) {
            return new IntArrayAsList(iArr, 0, iArr.length);
        }
        return Collections.emptyList();
    }

    /**
     * Casting back and comparing with the long detects truncation: 3000000000L becomes
     * -1294967296, fails the check and Preconditions throws IllegalArgumentException.
     */
    public static int checkedCast(long j) {
        int i = (int) j;
        Preconditions.checkArgument(i == j, "Out of range: %s", j);
        return i;
    }

    /**
     * Clamps i into [i2, 1073741823], with i2 as the lower bound that must not exceed 1073741823
     * or IllegalArgumentException is thrown. For example (5, 10) gives 10 and (2000000000, 0)
     * gives 1073741823.
     */
    public static int constrainToRange(int i, int i2) {
        int max;
        if (i2 > 1073741823) {
            throw new IllegalArgumentException(l_2.b("min (%s) must be less than or equal to max (%s)", Integer.valueOf(i2), Integer.valueOf(1073741823)));
        }
        max = Math.max(i, i2);
        return Math.min(max, 1073741823);
    }

    /**
     * Linear scan of array positions [i2, i3) for value i; returns the absolute array index, not
     * one relative to i2, or -1.
     */
    public static int indexOf2(int[] iArr, int i, int i2, int i3) {
        while (i2 < i3) {
            if (iArr[i2] == i) {
                return i2;
            }
            i2++;
        }
        return -1;
    }

    /**
     * Fixed-size list of boxed Integers over array[start, end). add and remove keep AbstractList's
     * UnsupportedOperationException, while set writes through to the shared array.
     */
    public static final class IntArrayAsList extends AbstractList implements RandomAccess, Serializable {
        private static final long serialVersionUID = 0;
        public final int[] array;
        public final int start;
        public final int end;

        public IntArrayAsList(int[] iArr, int i, int i2) {
            this.array = iArr;
            this.start = i;
            this.end = i2;
        }

        /**
         * Anything that is not an Integer, including null or a Long of equal value, gives false.
         */
        public final boolean contains(Object obj) {
            if (obj instanceof Integer) {
                if (Ints.indexOf2(this.array, ((Integer) obj).intValue(), this.start, this.end) != -1) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Two views are compared element by element over their own slices, wherever each starts;
         * any other List goes to AbstractList.equals, which compares boxed elements in order.
         */
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IntArrayAsList)) {
                return super.equals(obj);
            }
            IntArrayAsList intArrayAsList = (IntArrayAsList) obj;
            int size = size();
            if (intArrayAsList.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                int i2 = this.array[this.start + i];
                int i3 = intArrayAsList.array[intArrayAsList.start + i];
                if (i2 != i3) {
                    return false;
                }
            }
            return true;
        }

        public final Object get(int i) {
            // The index is relative to the view, so get(0) reads array[start]; an index outside
            // [0, size) throws IndexOutOfBoundsException.
            Preconditions.checkElementIndex(i, size());
            return Integer.valueOf(this.array[this.start + i]);
        }

        /**
         * Uses the List.hashCode formula with each int as its own Integer hash, so it agrees with
         * equals against other lists; [1, 2] gives (1*31+1)*31+2 = 994.
         */
        public final int hashCode() {
            int i;
            int i2;
            int i3;
            int i4;
            int i5;
            i = 1;
            i2 = this.start;
            while (true) {
                i3 = i2;
                i4 = this.end;
                if (i3 < i4) {
                    i *= 31;
                    i5 = i + this.array[i3];
                    i3 += 1;
                    i = i5;
                    i2 = i3;
                } else {
                    return i;
                }
            }
        }

        /**
         * Makes the absolute index from indexOf2 relative to start: with start 2 and a match at
         * array[3] the result is 1.
         */
        public final int indexOf(Object obj) {
            int indexOf2;
            int i;
            if (obj instanceof Integer) {
                indexOf2 = Ints.indexOf2(this.array, ((Integer) obj).intValue(), this.start, this.end);
                if (indexOf2 >= 0) {
                    i = indexOf2 - this.start;
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns false without checking size; the views asList and subList create always hold at
         * least one element.
         */
        public final boolean isEmpty() {
            return false;
        }

        /**
         * Scans backward from end - 1 down to start; a match's absolute index is made relative by
         * subtracting start.
         */
        public final int lastIndexOf(Object obj) {
            int i2;
            int i3;
            int i4;
            if (obj instanceof Integer) {
                int intValue = ((Integer) obj).intValue();
                i4 = this.end - 1;
                while (true) {
                    i3 = this.start;
                    if (i4 < i3) {
                        i4 = -1;
                        break;
                    } else if (this.array[i4] == intValue) {
                        break;
                    } else {
                        i4--;
                    }
                }
                if (i4 >= 0) {
                    i2 = i4 - i3;
                    return i2;
                }
            }
            return -1;
        }

        /**
         * Writes through to the shared array and returns the old value. A non-Integer fails at the
         * cast, and a null value fails at getClass with NullPointerException after the index check
         * but before the array is written.
         */
        public final Object set(int i, Object obj) {
            Integer num = (Integer) obj;
            Preconditions.checkElementIndex(i, size());
            int i2 = this.start + i;
            int[] iArr = this.array;
            int i3 = iArr[i2];
            num.getClass();
            iArr[i2] = num.intValue();
            return Integer.valueOf(i3);
        }

        public final int size() {
            return this.end - this.start;
        }

        /**
         * Bounds are relative to this view and must satisfy 0 <= i <= i2 <= size(); equal bounds
         * give the immutable empty list, so no empty view is created, otherwise the new view
         * shares the same array.
         */
        public final List<Integer> subList(int i, int i2) {
            Preconditions.checkPositionIndexes(i, i2, size());
            if (i == i2) {
                return Collections.emptyList();
            }
            return new IntArrayAsList(this.array, this.start + i, this.start + i2);
        }

        public final String toString() {
            // Reserves about five characters per element; array[start] is appended before the
            // loop, so this relies on the view being non-empty.
            StringBuilder sb = new StringBuilder(size() * 5);
            sb.append('[');
            sb.append(this.array[this.start]);
            for (int i = this.start + 1; i < this.end; i++) {
                sb.append(", ");
                sb.append(this.array[i]);
            }
            sb.append(']');
            return sb.toString();
        }
    }

    /**
     * Clamps instead of throwing like checkedCast: 3000000000L gives Integer.MAX_VALUE and
     * -3000000000L gives Integer.MIN_VALUE.
     */
    public static int saturatedCast(long j) {
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        } else if (j < -2147483648L) {
            return Integer.MIN_VALUE;
        } else {
            return (int) j;
        }
    }

    /**
     * An IntArrayAsList is copied straight from its slice. Any other collection is unboxed element
     * by element through Number.intValue, so a Long or Double is narrowed, and a null element
     * throws NullPointerException from getClass.
     */
    public static int[] toIntArray(Collection<? extends Number> collection) {
        if (!(collection instanceof IntArrayAsList)) {
            Object[] array = collection.toArray();
            int length = array.length;
            int[] iArr = new int[length];
            for (int i = 0; i < length; i++) {
                Object obj = array[i];
                obj.getClass();
                iArr[i] = ((Number) obj).intValue();
            }
            return iArr;
        }
        IntArrayAsList intArrayAsList = (IntArrayAsList) collection;
        return Arrays.copyOfRange(intArrayAsList.array, intArrayAsList.start, intArrayAsList.end);
    }
}
