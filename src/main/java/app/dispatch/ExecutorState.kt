package app.dispatch

import java.util.concurrent.atomic.AtomicInteger

class ExecutorState(val executor: S.i_2) {
    /**
     * Atomic because increments come from Runnables that may run on different threads.
     */
    val counter = AtomicInteger(0)
}
