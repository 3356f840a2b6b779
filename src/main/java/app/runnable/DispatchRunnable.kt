/*
 * Runs one deferred action on a single untyped target, chosen by kind and cast to the type that
 * kind expects; a target of the wrong type throws ClassCastException when the runnable runs. Any
 * kind outside 0 to 7 treats the target as a PendingTask and registers a PendingTaskCallback on
 * its future, using its executor.
 */
package app.runnable

import audio.AudioSource

import androidx.camera.core.Logger

import androidx.camera.core.impl.utils.futures.Futures

import tasks.PendingTask
import tasks.PendingTaskCallback

import com.inmobi.media.d4_2
import com.inmobi.media.rc_2
import com.moloco.sdk.acm.eventprocessing.k_2
import com.renteto.feature.comment.add.AddCommentActivity

import kotlinx.coroutines.launch

class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as com.google.android.exoplayer2.ui.b_2).f(false)
            1 -> d4_2.a(target as d4_2)
            2 -> rc_2.b(target as rc_2)
            3 -> com.instabug.bug.invocation.b_2.a(target as com.instabug.bug.invocation.b_2)
            4 -> com.instabug.library.visualusersteps.p_2.f(target as com.instabug.library.visualusersteps.p_2)
            5 -> (target as k_2).apply { d.launch { a(this) } }
            6 -> AddCommentActivity.focusEditComment(target as AddCommentActivity)
            7 -> (target as AudioSource).let { g ->
                when (g.state.ordinal) {
                    1 -> {
                        g.setState(AudioSource.State.CONFIGURED)
                        g.refresh()
                    }
                    2 -> Logger.isWarnEnabled("AudioSource")
                    else -> {}
                }
            }
            else -> (target as PendingTask).apply {
                Futures.addCallback(future(), PendingTaskCallback(this), executor)
            }
        }
    }
}
