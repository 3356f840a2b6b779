/*
 * Adapts two callback styles into futures. As a CallbackToFutureAdapter resolver, it runs a block
 * on a SerialExecutor and labels the future with a tag. As an AsyncFunction, it resolves a list of
 * media items for a session controller and returns a settable result. The same three untyped
 * fields are cast differently on each path, so one instance serves only one of them.
 */
package app.work2

import app.media.session.MediaItemsResolver
import app.media.session.ResultFactory
import app.media.session.SessionCallbacks
import app.media.session.SessionHost
import app.media.session.SessionImpl
import app.work.SerialExecutor
import androidx.camera.core.impl.utils.futures.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import async.SettableResult
import callbacks.ItemsCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicBoolean
import mediautil.PlatformUtil
import relay.RelayRunnable
import app.ads2.SwitchTaskRunnable

class ChainedFutureTask(
    val executor: Any?,
    val tag: Any?,
    val block: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>, AsyncFunction {
    override fun attachCompleter(holder: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Starts false; this one flag is given both to the cancellation listener and to the task,
        // so the two share state.
        val atomicBoolean = AtomicBoolean(false)
        holder.addCancellationListener(SwitchTaskRunnable(atomicBoolean, 1), AnalyticsTracker.INSTANCE)
        val task = TaskRunner(atomicBoolean, holder, this.block as () -> Any?, 0)
        (this.executor as SerialExecutor).execute(task)
        // CallbackToFutureAdapter uses this return value as the future's debug label, so tag must
        // be a String.
        return this.tag as String
    }

    /**
     * The input is cast to the list of items, executor to SessionImpl, tag to the controller
     * handle and block to the session task.
     */
    override fun apply(t: Any?): ListenableFuture<*> {
        val key = t as List<*>
        val session = this.executor as SessionImpl
        val handler = session.applicationHandler
        val controller = this.tag as SessionHost.ControllerHandle
        val resolver = MediaItemsResolver(session, this.block as SessionCallbacks.Task, controller, key)
        val context = ItemsCallback(session, controller, resolver)
        val factory = ResultFactory(0)
        val sdkInt = PlatformUtil.SDK_INT
        val context2 = SettableResult<Any?>()
        // Posts the relay work on the session's application handler, and returns the result object
        // that the relay runnable holds.
        PlatformUtil.postOrRun(handler, RelayRunnable(context2, context, factory, 1))
        return context2
    }
}
