package app.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {

    @JvmStatic
    fun launchWithErrorHandler(
        scope: CoroutineScope,
        handler: ((Exception) -> Unit)?,
        api: suspend () -> Unit
    ): Job = scope.launchWithErrorHandler(handler, api)
}

fun CoroutineScope.launchWithErrorHandler(
    handler: ((Exception) -> Unit)? = null,
    api: suspend () -> Unit
): Job {
    return launch {
        try {
            api.invoke()
        } catch (e: Exception) {
            // Cancellation is rethrown; with a null handler other failures are dropped silently.
            if (e is CancellationException) throw e
            handler?.invoke(e)
        }
    }
}

@JvmName("launchWithErrorHandlerIn")
fun launchWithErrorHandler(
    scope: CoroutineScope,
    handler: ((Exception) -> Unit)?,
    api: suspend () -> Unit
): Job = scope.launchWithErrorHandler(handler, api)

/**
 * Like launchWithErrorHandler, but the block runs on the IO dispatcher (network and disk work);
 * results go back through postValue.
 */
fun CoroutineScope.launchOnIO(
    handler: ((Exception) -> Unit)? = null,
    api: suspend () -> Unit
): Job {
    return launch(Dispatchers.IO) {
        try {
            api.invoke()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            handler?.invoke(e)
        }
    }
}
