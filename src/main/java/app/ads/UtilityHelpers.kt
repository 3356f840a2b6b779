package app.ads

import P0.k1_2
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.appcompat.widget.WithHint
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzrn
import com.google.android.gms.measurement.internal.zzfy
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Bounds are assumed to satisfy minimumValue <= maximumValue; this is not checked. A NaN value
 * fails both comparisons and is returned unchanged.
 */
fun clampFloat(
    value: Float,
    minimumValue: Float,
    maximumValue: Float
): Float = when {
    value < minimumValue -> minimumValue
    value > maximumValue -> maximumValue
    else -> value
}

/**
 * Bounds are assumed to satisfy minimumValue <= maximumValue; this is not checked.
 */
fun clampInt(value: Int, minimumValue: Int, maximumValue: Int): Int = when {
    value < minimumValue -> minimumValue
    value > maximumValue -> maximumValue
    else -> value
}

/**
 * Sets a hint only when a connection exists and the editor has no hint yet. The hint comes from
 * the nearest WithHint ancestor, and the walk stops at the first parent that is not a View.
 */
fun setHintFromParent(inputConnection: InputConnection?, editorInfo: EditorInfo, textView: TextView) {
    if (inputConnection != null && editorInfo.hintText == null) {
        var parent: ViewParent? = textView.parent
        while (parent is View) {
            if (parent is WithHint) {
                editorInfo.hintText = parent.hint
                break
            }
            parent = parent.parent
        }
    }
}

fun computePlaceableBounds(
    measurable: androidx.compose.ui.layout.t_2.a_2,
    padding: Int,
    paddingValues: l2.Q_2,
    layoutDirection: g2.b0_2?,
    isNegative: Boolean,
    size: Int
): B1.g_2 = when (layoutDirection) {
    null -> B1.g_2.e
    else -> layoutDirection.c(paddingValues.b.b(padding))
}.let { bounds ->
    val adjustedPadding = measurable.y0(k1_2.a)
    val left = bounds.a
    // When isNegative is set, the span is mirrored against size. For example, with size 100, left
    // 10 and padding 20, the span becomes 70..90 instead of 10..30.
    val startPos = if (isNegative) size - left - adjustedPadding else left
    val endPos = if (isNegative) size - left else adjustedPadding + left
    B1.g_2.a(bounds, startPos, endPos, 0f, 10)
}

/**
 * Returns null and non-annotated values unchanged. Annotated values are replaced by their first
 * primitive field, read by reflection; first() throws if there is no such field.
 */
fun unwrapPrimitiveField(value: Any?): Any? {
    if (value == null) {
        return value
    }

    val isBuilder = value.javaClass.getAnnotations().any { it is ch.b_2 }

    if (!isBuilder) {
        return value
    }

    return value.javaClass.getDeclaredFields().first { it.type.isPrimitive }.let { firstField ->
        value.javaClass.getDeclaredField(firstField.name).also {
            it.isAccessible = true
        }.get(value)
    }
}

/**
 * Folds the high 32 bits into the low 32 before truncating, so both halves affect the hash. For
 * example, 0x1_00000001 hashes to 0.
 */
fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

/**
 * The check requires at least one element. With exactly one, the loop range 1..0 is empty and that
 * element is returned.
 */
fun maxOf(vararg elements: Long): Long {
    Ka.Y_2.i(elements.isNotEmpty())
    var maxValue = elements[0]
    for (i in 1..elements.lastIndex) {
        val element = elements[i]
        if (element > maxValue) {
            maxValue = element
        }
    }
    return maxValue
}

class ClosingCallback(val kind: Int) : Callback, i9.q_2 {
    override fun onFailure(call: Call, e: IOException) {}

    /**
     * The body is closed without being read, which releases the connection; failures are ignored.
     */
    override fun onResponse(call: Call, response: Response) {
        response.close()
    }

    override fun zza(): Any? =
        when (kind) {
            4 -> {
                zzfy.a
                zzpc.zzS()
            }
            else -> {
                zzfy.a
                zzrn.zzb()
            }
        }
}

val kind4Instance = ClosingCallback(4)

val kind5Instance = ClosingCallback(5)
