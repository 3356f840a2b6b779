/*
 * Runs one deferred action on a single untyped target, chosen by kind and cast to the type that
 * kind expects. Kinds 0 to 9 each have a branch, and any higher kind runs the RecordFragment clip
 * deletion.
 */
package app.runnable

import android.view.View

import androidx.core.widget.ContentLoadingProgressBar

import com.google.android.material.textfield.TextInputLayout
import com.inmobi.media.N_2
import com.instabug.apm.model.ExecutionTrace
import com.renteto.feature.community.post.CommunityPostFragment
import com.renteto.feature.videocreator.record.RecordFragment

import androidx.concurrent.futures.CallbackToFutureAdapter

import core.Releasable

class ViewRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as TimestampStore).persist()
            // Completes the future successfully with null as its value.
            1 -> (target as CallbackToFutureAdapter.Completer<Any?>).set(null)
            2 -> (target as TextInputLayout).e.requestLayout()
            3 -> N_2.a(target as N_2)
            4 -> (target as Releasable).release()
            5 -> (target as ContentLoadingProgressBar).visibility = View.GONE
            6 -> (target as androidx.room.w_2).let {
                val hasObservers = it.c > 0
                // compareAndSet runs first, so the flag becomes true even when c is not above
                // zero; the task is queued only when the flag was false and c is positive.
                if (it.p.compareAndSet(false, true) && hasObservers) {
                    it.l.queryExecutor.execute(it.s)
                }
            }
            7 -> ExecutionTrace.a(target as ExecutionTrace)
            8 -> com.instabug.library.networkDiagnostics.manager.b_2.n(target as com.instabug.library.networkDiagnostics.manager.b_2)
            9 -> CommunityPostFragment.onPostSuccess(target as CommunityPostFragment)
            else -> RecordFragment.onDeleteLastClipBeforeAlbum(target as RecordFragment)
        }
    }
}
