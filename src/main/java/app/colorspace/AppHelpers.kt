/*
 * Holds a few small helpers: a lookup from offsets to slot indexes, a null-checked builder of
 * empty JSON objects, and a sign-keeping piecewise power curve.
 */
package app.colorspace

import com.google.gson.JsonObject
import kotlin.jvm.internal.Intrinsics

class AppHelpers {
    companion object {
        /**
         * Multiples of 8 from -16 to 48 map to consecutive indexes 1 to 9, so 16 gives 5 and -8
         * gives 2. Any other offset, including 4 or 56, gives 10.
         */
        fun mapOffsetToIndex(offset: Int): Int {
            return when (offset) {
                0 -> 3
                8 -> 4
                16 -> 5
                24 -> 6
                32 -> 7
                40 -> 8
                48 -> 9
                -8 -> 2
                -16 -> 1
                else -> 10
            }
        }
        /**
         * Both arguments are only null-checked. The returned object is always new and empty.
         */
        fun newJsonObject(value: String?, valueName: String, other: String?, otherName: String): JsonObject {
            Intrinsics.checkNotNullParameter(value, valueName)
            Intrinsics.checkNotNullParameter(other, otherName)
            return JsonObject()
        }
    }

    // Piecewise power curve applied to the magnitude; the sign of the input is kept.
    fun transform(x: Double): Double {
        var magnitude = if (x < 0.0) -x else x
        val divisor: Double
        // For example, x = -0.001 is below the threshold, so the result is -0.001 / 0.0774, about
        // -0.0129.
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            divisor = 0.07739938080495357
        }
        return Math.copySign(magnitude / divisor, x)
    }
}
