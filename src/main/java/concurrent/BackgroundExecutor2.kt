package concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The shared pool for background work: new threads are made as needed and idle ones are reused.
 */
object BackgroundExecutor2 {
    @JvmField
    val executor: Executor = Executors.newCachedThreadPool()

    @JvmField
    val io: Executor = executor

    @JvmField
    val ioExecutor: Executor = executor

    @JvmField
    val common: Executor = executor
}
