package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app launches on, under the names its callers use.
 */
object AppDispatchers {
    @JvmField
    val main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val Main: CoroutineDispatcher = main

    @JvmField
    val mainScopeContext: CoroutineDispatcher = main

    @JvmField
    val coroutineDispatcher: CoroutineDispatcher = main

    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val IO: CoroutineDispatcher = io

    @JvmField
    val Io: CoroutineDispatcher = io

    @JvmField
    val background: CoroutineDispatcher = io

    @JvmField
    val Default: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val default: CoroutineDispatcher = Default
}
