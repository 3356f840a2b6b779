/*
 * Binary search over the first size elements of sorted Int and Long arrays, plus shared empty
 * arrays; a miss returns the bitwise inverse of the insertion point, always negative.
 */
package core.arrays

internal object ArraySearch {

    val EMPTY_INTS = intArrayOf()

    val EMPTY_LONGS = longArrayOf()

    val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)

    /**
     * Example: finding 5 in [1, 3, 7] ends with lo = 2 and returns inv(2) = -3; with size 0 it
     * returns -1.
     */
    @JvmStatic fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // ushr keeps the midpoint correct even if lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }

    @JvmStatic fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
}
