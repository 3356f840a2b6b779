package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {

    fun CoroutineScope.launchWithErrorHandler(
        onError: ((Exception) -> Unit)?,
        api: suspend () -> Unit
    ): Job {
        return launch {
            try {
                api.invoke()
            } catch (e: Exception) {
                // Every Exception is caught, CancellationException included; with a null onError
                // the failure is dropped silently.
                onError?.invoke(e)
            }
        }
    }
}
