/*
 * Converts font sizes between sp and dp by linear interpolation over two paired tables, using one
 * routine in both directions with the tables swapped, so both must be ascending. Equality and
 * hashing use table contents rather than array identity.
 */
package text.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontScaleMapping
import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaleMapping {
    init {
        // Each index needs a point in both tables, and the last point is needed for extrapolation.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(sp: Float): Float =
        Interpolation.interpolate(sp, fromSpValues, toDpValues)

    override fun convertDpToSp(dp: Float): Float =
        Interpolation.interpolate(dp, toDpValues, fromSpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int =
        fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
            "toDpValues=${toDpValues.contentToString()}}"

    private object Interpolation {

        /**
         * [fromX] must be sorted in ascending order.
         */
        fun interpolate(
            x: Float,
            fromX: FloatArray,
            fromY: FloatArray
        ): Float {
            // Works on |x| and reapplies the sign, so negative sizes mirror positive ones.
            val a = abs(x)
            val s = sign(x)
            val index = fromX.binarySearch(a)
            if (index >= 0) {
                return s * fromY[index]
            } else {
                // A miss gives inv(insertion point); prefIndex is the entry just below |x|, or -1
                // when |x| is below the first entry.
                val prefIndex = index.inv() - 1
                val max = fromX.lastIndex
                // Past the last entry, x is scaled by that entry's y/x ratio; with last point
                // (100, 200), 150 maps to 300.
                return if (prefIndex >= max) {
                    fromX[fromX.lastIndex].let { x0 ->
                        val y0 = fromY[fromY.lastIndex]
                        if (x0 != 0f) {
                            y0 / x0
                        } else {
                            0f
                        } * x
                    }
                } else {
                    // Below the first entry the origin serves as the lower point: with first point
                    // (10, 20), 5 maps to 10.
                    val x0 = if (prefIndex == -1) 0f else fromX[prefIndex]
                    val y0 = if (prefIndex == -1) 0f else fromY[prefIndex]
                    val x1 = fromX[index.inv()]
                    val y1 = fromY[index.inv()]
                    val p =
                        if (x0 == x1) 0f else {
                            ((a - x0) / (x1 - x0)).coerceIn(0f, 1f)
                        }
                    s * ((y1 - y0) * p + y0)
                }
            }
        }
    }
}
