/*
 * Gives camcorder profile lookups through the platform CamcorderProfile API. It supplies a value
 * whose source depends on the instance's kind, and starts named trace sections. Its companion has
 * argument guards that throw when an overflow flag is false or a count is negative. Two shared
 * instances exist, one with kind 2 and one with kind 3.
 */
package app.work2

import android.media.CamcorderProfile
import android.os.Trace
import app.ads.EventParams
import app.dispatch.CamcorderProfileProvider
import layout.LayoutCreator
import measurement.ValueSupplier
import tracing.TraceNames
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.measurement.internal.zzfy

class MediaProfileHelper : CamcorderProfileProvider, ValueSupplier {
    override fun get(quality: Int, codec: Int): CamcorderProfile? =
        CamcorderProfile.get(quality, codec)

    override fun hasProfile(quality: Int, codec: Int): Boolean =
        CamcorderProfile.hasProfile(quality, codec)

    /**
     * Trace.beginSection must be matched by an endSection on the same thread, which this class
     * does not do itself.
     */
    fun beginTrace(traceName: String): Unit {
        Trace.beginSection(TraceNames.sectionName(traceName))
    }

    companion object {
        @JvmField
        val FLAG_READER = MediaProfileHelper(2)

        @JvmField
        val INT_FLAG_READER = MediaProfileHelper(3)

        @JvmStatic
        fun checkOverflowInt(headerText: String, value: Int, cursorPosition: Int, bool: Boolean): Unit {
            if (!bool) {
                throw ArithmeticException(LayoutCreator.appendAndBuild(EventParams.buildPrefixedString(value, "overflow: ", headerText, "(", ", "), cursorPosition, ")"))
            }
        }

        @JvmStatic
        fun checkOverflowLong(bool: Boolean, headerText: String, value: Long, cursorPosition: Long): Unit {
            if (!bool) {
                // For example, ("add", 5, 7) gives "overflow: add(5, 7)".
                throw ArithmeticException("overflow: $headerText($value, $cursorPosition)")
            }
        }

        @JvmStatic
        fun checkNotNegative(value: Long, headerText: String): Unit {
            if (value < 0L) {
                // Zero passes; -1 with "count" throws "count (-1) must be >= 0".
                throw IllegalArgumentException("$headerText ($value) must be >= 0")
            }
        }
    }
    override fun provide(): Any? {
        // Only kind 2 takes this branch; every other kind returns zzW() as an Int.
        if (this.kind == 2) {
            val list = zzfy.a
            return zzpc.zzau()
        }
        val list = zzfy.a
        return zzpc.zzW().toInt()
    }

    val kind: Int



    constructor(kind: Int) {
        this.kind = kind
    }
}
