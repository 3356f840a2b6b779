/*
 * Wraps either a plain block on a task executor or a suspend block in a coroutine context as a
 * ListenableFuture, through CallbackToFutureAdapter.
 */
package app.work2

import executors.TaskExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

/**
 * ChainedFutureTask casts the receiver to SerialExecutor, so the receiver must be one.
 */
fun TaskExecutor.executeAsFuture(
    debugTag: String,
    block: () -> Any?,
): ListenableFuture<Any?> =
    CallbackToFutureAdapter.getFuture(ChainedFutureTask(this, debugTag, block))

/**
 * Starts the coroutine at once with CoroutineStart.DEFAULT.
 */
fun launchFuture(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Any?,
): ListenableFuture<Any?> =
    CallbackToFutureAdapter.getFuture(CoroutineFutureResolver(context, CoroutineStart.DEFAULT, block))
