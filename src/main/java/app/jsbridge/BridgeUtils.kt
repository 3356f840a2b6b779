package app.jsbridge

import android.text.TextUtils
import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import app.dispatch2.JsBridge
import app.util.JsonUtils
import app.util.ValueProvider
import events.EventLogger
import com.google.android.gms.internal.measurement.zzpc
import org.json.JSONObject
import media.ParsableByteArray
import input.Source
import kotlinx.coroutines.Dispatchers
import input.StateHolder
import input.Item

/**
 * The mode only affects computeValue. perform ignores it and logs an event sent by the page.
 */
class BridgeUtils(private val mode: Int) : ActionTarget, ValueProvider {

    companion object {
        private const val MODE_AD_REFRESH = 4
        private const val MODE_METADATA = 5

        /**
         * Equals Long.MIN_VALUE + 1. It is returned whenever no timestamp can be read.
         */
        private const val TIME_UNSET = -9223372036854775807L

        @JvmField
        val REFRESH_PROVIDER = BridgeUtils(MODE_AD_REFRESH)

        @JvmField
        val METADATA_PROVIDER = BridgeUtils(MODE_METADATA)

        // Suspends until an event arrives whose items are all newly pressed and unconsumed.
        @JvmStatic
        suspend fun awaitPressedItem(source: Source): Item {
            var event: StateHolder
            // 0x42 is tested as a mask: any one of its bits passes the first check.
            do {
                event = source.awaitEvent(Dispatchers.Main)
            } while (!((event.flags and 0x42) != 0 &&
                        event.items.all { !it.isConsumed() && !it.previousPressed && it.pressed })
            )
            // Only the first item is returned, though every item was checked.
            return event.items[0]
        }

        // Escapes the bytes as a quoted literal; non-printable bytes become three-digit octal escapes.
        @JvmStatic
        fun escapeBytes(input: androidx.datastore.preferences.protobuf.g_2): String {
            // The capacity is only a lower bound, because escapes lengthen the output.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // A negative value falls to the octal branch, and the masks keep each digit in
                // range. For example, -1 gives \377.
                val value = input.a(i).toInt()
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toChar())
                        } else {
                            builder.append('\\')
                            // Adding 48 maps 0..7 to '0'..'7'. For example, 27 becomes \033.
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Reads the 33-bit PCR base from the transport stream packet at offset. Returns TIME_UNSET
         * if the packet is marked errored, has another PID, or has no PCR.
         */
        @JvmStatic
        fun readSampleTimestamp(
            source: ParsableByteArray,
            offset: Int,
            pid: Int
        ): Long {
            source.setPosition(offset)
            if (source.bytesLeft() < 5) {
                return TIME_UNSET
            }
            val header = source.readInt()
            // 0x800000 is the transport error indicator. Bits 8 to 20 hold the 13-bit PID.
            if ((8388608 and header) != 0 || ((0x1fff00 and header) shr 8) != pid) {
                return TIME_UNSET
            }
            val adaptationFieldControl = (header and 32) != 0
            // Requires an adaptation field at least 7 bytes long with the PCR flag (0x10) set.
            // Each read advances the position, so these checks must stay in this order.
            if (!adaptationFieldControl ||
                source.readUnsignedByte() < 7 ||
                source.bytesLeft() < 7 ||
                (source.readUnsignedByte() and 16) == 0
            ) {
                return TIME_UNSET
            }
            val pesScratch = ByteArray(6)
            source.readBytes(0, pesScratch, 6)
            // Four full bytes fill bits 32..1 and the top bit of the fifth byte is bit 0. For
            // example, bytes 00 00 00 01 80 give 3. The sixth byte is unused.
            return (((pesScratch[0].toLong() and 255) shl 25) or
                    ((pesScratch[1].toLong() and 255) shl 17) or
                    ((pesScratch[2].toLong() and 255) shl 9) or
                    ((pesScratch[3].toLong() and 255) shl 1) or
                    ((pesScratch[4].toLong() and 255) shr 7))
        }
    }

    override fun perform(
        view: WebView?,
        json: JSONObject?,
        callback: ApiCallback?
    ) {
        // A missing or empty event name fails the call. json must be non-null here.
        val eventName = json!!.optString("event", "")
        if (TextUtils.isEmpty(eventName)) {
            (callback as JsBridge.ResponseSender).fail("Empty event", null)
            return
        }
        var properties = json.optJSONObject("properties")
        if (properties == null) {
            properties = JSONObject()
        }
        // Tags whatever properties the page sent with the bridge source and the current page URL.
        // view must be non-null.
        JsonUtils.putStringIfNotEmpty(properties, "Source Page", "JsBridge")
        JsonUtils.putStringIfNotEmpty(properties, "Link", view!!.url)
        EventLogger.trackEvent(eventName, properties, false, false)
        (callback as JsBridge.ResponseSender).succeed(null)
    }

    /**
     * MODE_AD_REFRESH truncates its value to Int. Other modes return the value unchanged.
     */
    override fun computeValue(): Any? {
        return when (mode) {
            MODE_AD_REFRESH -> zzpc.zzao().toInt()
            else -> zzpc.zzaw()
        }
    }
}
