package apiserver

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper [step] of its clock at a time (Duration.ZERO: only what is due now), pausing briefly
 * for the app's worker threads and the server replacement, until [done] holds or [times] turns have passed.
 */
fun waitFor(step: Duration = Duration.ofMillis(100), times: Int = 100, done: () -> Boolean) {
    repeat(times) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(50)
    }
}

/** The texts of every TextView under [view]. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the TextViews under [view] that are on screen. */
fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
