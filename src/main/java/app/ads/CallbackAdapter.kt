package app.ads

import android.os.Bundle
import android.util.JsonReader
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.protobuf.DescriptorProtos
import java.util.Locale
import kotlin.jvm.internal.Intrinsics

class CallbackAdapter :
    Oa.a_2.a_3,
    H8.n_2.a_2,
    FeatureManager.Callback,
    ka.g_2,
    g2.Y_2,
    R7.g_2.a_2,
    v5.j_2.e_2 {

    // true when the center of the first rectangle lies inside the second one
    override fun a(bounds: B1.g_2, area: B1.g_2): Boolean {
        // The center is packed into one Long: the high 32 bits hold the x float bits and the low
        // 32 bits hold the y float bits.
        val center = bounds.b()
        val centerX = Float.fromBits((center shr 32).toInt())
        val centerY = Float.fromBits((center and 0xffffffffL).toInt())
        val afterLeft = centerX >= area.a
        // The check is half-open: the left and top edges count as inside, the right and bottom
        // edges do not.
        return (centerX < area.c) and afterLeft and (centerY >= area.b) and (centerY < area.d)
    }

    override fun apply(value: Any?): Any? = (value as K3.P_2).b()

    override fun b(reader: JsonReader): Any? = Oa.a_2.a(reader)

    override fun d(event: v5.j_2.d_2, source: v5.j_2) {
        event.a()
    }

    // rebuilds the group from its bundled formats and id
    override fun g(bundle: Bundle): R7.g_2 {
        // Bundle keys are the base-36 strings of the field indexes, "0" for the formats and "1"
        // for the id.
        val formatBundles = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
        val formats: la.y_2 =
            if (formatBundles == null) {
                // A bundle without a formats list yields a group with no formats. A missing id
                // becomes an empty string.
                app.rx.Z_2.f
            } else {
                H8.a_2.a(R7.V_2.I, formatBundles)
            }
        val id = bundle.getString(Integer.toString(1, 36), "")
        return s8.H_2(id, *formats.toArray(arrayOfNulls<R7.V_2>(0)))
    }

    // no-op event; only the listener itself is required
    override fun invoke(listener: Any?) {
        // The cast throws ClassCastException if the listener has the wrong type; otherwise nothing
        // is done.
        listener as S7.b_2
    }

    override fun onCompleted(enabled: Boolean) {
        `AppEventsManager$start$1`.b(enabled)
    }

    companion object {
        @JvmStatic
        fun messageType(index: Int): Any = DescriptorProtos.getDescriptor().messageTypes[index]

        @JvmStatic
        fun appendBoolean(prefix: String, value: Boolean): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun lowercaseChecked(
            locale: Locale,
            localeName: String,
            text: String,
            targetLocale: Locale,
            resultName: String
        ): String {
            // Only the locale argument is null-checked. The text itself is lowered with
            // targetLocale, not with locale.
            Intrinsics.checkNotNullExpressionValue(locale, localeName)
            val lowered = text.lowercase(targetLocale)
            Intrinsics.checkNotNullExpressionValue(lowered, resultName)
            return lowered
        }

        @JvmStatic
        fun appendAndLog(text: String?, builder: StringBuilder) {
            builder.append(text)
            AdLogger.logWarning(builder.toString())
        }
    }
}
