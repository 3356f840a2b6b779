package screen

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment

fun Fragment.screenWidth(): Int = resources.displayMetrics.widthPixels

@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Fragment.statusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * A wide screen (height at most 0.8 of the width, as on an unfolded device) gives the camera
 * preview too much width; the record page then narrows it.
 */
fun Fragment.shouldFixViewFinderWidth(): Boolean {
    val metrics = resources.displayMetrics
    return metrics.heightPixels <= metrics.widthPixels * 0.8f
}
