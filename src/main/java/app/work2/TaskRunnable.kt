/*
 * Holds three untyped slots and a kind that decides how run reads them. Kind 0 runs a block and
 * completes a future with its result or error, unless a shared flag is already set. Kind 1 passes
 * an error, with the window and period from a Pair, to an event forwarder's analytics. Any other
 * kind hands its three values to a library call. The three-argument constructor always builds kind
 * 0.
 */
package app.work2

import android.util.Pair
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import mediasource.MediaSourceSpec
import playback.SourceList

class TaskRunnable : Runnable {
    /**
     * Picks the branch in run and fixes the cast each slot gets.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        permissionGranted: AtomicBoolean,
        completer: CallbackToFutureAdapter.Completer<Any?>,
        block: () -> Any?,
    ) {
        this.kind = 0
        this.first = permissionGranted
        this.second = completer
        this.third = block
    }

    /**
     * Stores third as a Serializable, the type the last branch casts it to as a Long.
     */
    constructor(kind: Int, third: Serializable?, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val permissionGranted = this.first as AtomicBoolean
                // A set flag skips the block and leaves the completer untouched.
                if (!permissionGranted.get()) {
                    val completer = this.second as CallbackToFutureAdapter.Completer<Any?>
                    val block = this.third as () -> Any?
                    try {
                        val result = block()
                        completer.set(result)
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }

            1 -> {
                // Pair.first must be an Int window index or null, and second a period id or null.
                val holder = (this.first as SourceList.EventForwarder).owner.analytics
                val key = this.second as Pair<*, *>
                val first = key.first as Int?
                val second = key.second as MediaSourceSpec.PeriodId?
                holder.reportError(first, second, this.third as Exception?)
            }

            else -> {
                // Every kind other than 0 and 1 reaches this branch.
                val caller = this.first as com.instabug.bug.proactivereporting.ui.b_2?
                val key = this.second as String?
                val id = this.third as Long?
                com.instabug.bug.proactivereporting.ui.b_2.f(caller, key, id)
            }
        }
    }
}
