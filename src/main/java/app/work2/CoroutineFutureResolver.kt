/*
 * Runs a suspend block in a new coroutine and exposes its outcome as a future. A normal return
 * completes the future with the value. A CancellationException cancels the future, and any other
 * throwable fails it. Cancelling the future cancels the Job found in the given context.
 */
package app.work2

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoroutineFutureResolver(
    val coroutineContext: CoroutineContext,
    val coroutineStart: CoroutineStart,
    val suspendBlock: suspend CoroutineScope.() -> Any?,
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // May be null when the context holds no Job; the kind-0 DispatchRunnable2 then does
        // nothing on cancel.
        val parentJob = this.coroutineContext.get(Job)
        completer.addCancellationListener(DispatchRunnable2(parentJob, 0), AnalyticsTracker.INSTANCE)
        val scope = CoroutineScope(this.coroutineContext)
        // The launched Job is returned as the future's debug label.
        return scope.launch(start = this.coroutineStart) {
            try {
                val result = this@CoroutineFutureResolver.suspendBlock(this)
                completer.set(result)
            } catch (ce: CancellationException) {
                completer.setCancelled()
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
    }
}
