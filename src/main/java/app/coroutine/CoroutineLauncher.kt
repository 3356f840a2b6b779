package app.coroutine

import kotlinx.coroutines.CoroutineScope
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
            // Every Exception is caught, CancellationException included; with a null handler
            // the failure is dropped silently.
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
