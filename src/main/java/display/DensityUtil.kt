package display

import android.content.Context
import android.content.res.Resources

/**
 * Converts density-independent pixels to whole pixels for the given context's display.
 */
object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Float, context: Context): Int = dpToPx(dp, context)
}

/**
 * This many dp in whole pixels of the device's display.
 */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
