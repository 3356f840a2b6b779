/*
 * Wraps a coroutine context as a scope that is also an AutoCloseable; close() cancels that
 * context's job.
 */
package app.viewmodel3

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ScopeCloseable(override val coroutineContext: CoroutineContext) :
    AutoCloseable,
    CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
