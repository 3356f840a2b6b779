/*
 * Runs one of two deferred actions chosen by kind: kind 0 passes two strings to a static method on
 * target's class, and any other kind ends a view transition on first, then calls a method on
 * second.
 */
package app.dispatch3

import android.view.View
import com.inmobi.media.D5_2

class TransitionRunnable(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        // The also block runs only after endViewTransition returns.
        when (kind) {
            0 ->
                D5_2.a(
                    target as D5_2,
                    first as String,
                    second as String,
                )
            else ->
                (target as androidx.fragment.app.h_2).a.endViewTransition(first as View)
                    .also {
                        (second as androidx.fragment.app.h_2.a_2).a()
                    }
        }
    }
}
