package compat

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Sets a text view's line height in dp, the unit the callers' pre-API 34 branch converts from.
 */
object LineHeightCompat {
    @JvmStatic
    fun setLineHeight(textView: TextView, lineHeight: Float) {
        TextViewCompat.setLineHeight(textView, TypedValue.COMPLEX_UNIT_DIP, lineHeight)
    }
}
