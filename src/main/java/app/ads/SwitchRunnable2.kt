package app.ads

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import app.anim.PendingAnimation
import app.dispatch.ExecutorState
import app.errors.AdRequestError
import app.logging.Logcat
import logging.Logger2
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.inmobi.media.y5_2

/**
 * Runs one of several small deferred actions on [target], picked by [kind].
 */
class SwitchRunnable2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        // A kind outside 0..9 falls to the else branch and casts target to ViewObserver, so a
        // mismatched kind and target fails with ClassCastException at run time.
        when (kind) {
            0 -> {
                val listener = target as PrebidController.BannerBidListener
                // A timeout is reported to the listener as a server error with a null ad.
                listener.onAdFailed(null, AdRequestError("Server error", "timeout"))
                Logger2.log("PrebidController: Ad request timeout: " + listener.controller.adUnitId)
            }
            1 -> {
                val state = target as ExecutorState
                // Going below zero means more releases than acquisitions
                if (state.activeCount.decrementAndGet() < 0) {
                    Logcat.log(5, "VideoUsageControl")
                } else {
                    Logcat.log(3, "VideoUsageControl")
                }
            }
            2 -> (target as Function0<*>).invoke()
            3 -> y5_2.z(target as y5_2)
            // Starts the animator only when the runnable runs, not when it is posted.
            4 -> (target as PendingAnimation).animator.start()
            5 -> (target as Toolbar).invalidateMenu()
            6 -> Task.g(target as TaskCompletionSource<*>)
            7 -> {
                val pending = target as com.google.firebase.messaging.S_2.a_2
                // The action is read but its value is unused; the result is then set to null, and
                // trySetResult leaves an already completed task unchanged.
                pending.a.action
                pending.b.trySetResult(null)
            }
            8 -> com.instabug.apm.appflow.manager.b_2.f(target as com.instabug.apm.appflow.manager.b_2)
            9 -> com.instabug.bug.screenshot.a_2.g(target as Activity)
            else -> ViewObserver.a(target as ViewObserver)
        }
    }
}
