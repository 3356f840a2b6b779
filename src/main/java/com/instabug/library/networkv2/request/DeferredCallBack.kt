package com.instabug.library.networkv2.request

import com.instabug.library.util.threading.SimpleCompletableFuture
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Encapsulates callbacks that can be called later. The result given to [onSucceeded] or [onFailed]
 * is kept in a [Runnable] that calls [deferredOnSucceeded] or [deferredOnFailed] when it is run.
 * [completeIfNotCompleted] completes this future with another runnable if no result was given yet.
 */
abstract class DeferredCallBack<T, K>(
    /**
     * Completed with the runnable from [onSucceeded], [onFailed] or [completeIfNotCompleted]
     * depending on which one will be called by the implementation
     */
    private val future: SimpleCompletableFuture<Runnable> = SimpleCompletableFuture()
) : Request.Callbacks<T, K>, Future<Runnable> {

    /**
     * Runs only when the runnable obtained from get() is run, not when the request callback fires.
     */
    abstract fun deferredOnSucceeded(response: T?)
    abstract fun deferredOnFailed(error: K?)

    /**
     * wraps [deferredOnSucceeded] in a runnable to delay its execution, this way we can save [response]
     * till the runnable is run
     */
    final override fun onSucceeded(response: T?) {
        // The response is captured in the runnable, so whoever waits on get() decides when and on
        // which thread it is handled.
        future.complete(Runnable { deferredOnSucceeded(response) })
    }

    /**
     * wraps [deferredOnFailed] in a runnable to delay its execution, this way we can save [error]
     * till the runnable is run
     */
    final override fun onFailed(error: K?) {
        // As with onSucceeded, the error is held until the runnable is run.
        future.complete(Runnable { deferredOnFailed(error) })
    }

    /**
     * Cancelling the future means get() throws instead of returning a runnable.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        future.cancel(mayInterruptIfRunning)

    override fun isCancelled(): Boolean = future.isCancelled

    override fun isDone(): Boolean = future.isDone

    override fun get(): Runnable = future.get()

    override fun get(timeout: Long, unit: TimeUnit): Runnable = future.get(timeout, unit)

    /**
     * complete if not completed, completes the future with [runnable] only when neither
     * onSucceeded nor onFailed has completed it yet.
     * @param runnable runnable to complete the future with, does nothing by default
     */
    fun completeIfNotCompleted(
        runnable: Runnable = Runnable { }
    ) {
        // Keeps a waiting get() from blocking forever when no result arrived. A result that has
        // already been given is never replaced; by default the runnable does nothing.
        if (isDone) return else future.complete(runnable)
    }
}
