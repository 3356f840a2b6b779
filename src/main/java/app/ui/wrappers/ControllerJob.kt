package app.ui.wrappers

import app.platform.ControllerScopeBlock
import app.platform.ScopedController
import kotlinx.coroutines.coroutineScope

/** Coroutine body that runs the [ScopedController]'s work in a child scope. */
class ControllerJob(val controller: ScopedController) {
    suspend fun run() {
        // Suspends until every child started by the block completes; a failing child cancels the
        // rest and rethrows here.
        coroutineScope {
            ControllerScopeBlock(controller)(this)
        }
    }
}
