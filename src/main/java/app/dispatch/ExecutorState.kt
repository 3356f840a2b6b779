/*
 * Pairs an executor with a thread-safe counter that starts at zero.
 */
package app.dispatch

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class ExecutorState(val executor: Executor) {
    val counter = AtomicInteger(0)
}
