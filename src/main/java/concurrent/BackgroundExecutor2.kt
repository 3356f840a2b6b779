package concurrent

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The shared pool for background work: new threads are made as needed and idle ones are reused.
 */
object BackgroundExecutor2 {
    @JvmField
    val executorService: ExecutorService = Executors.newCachedThreadPool()

    @JvmField
    val executor: Executor = executorService

    @JvmField
    val io: Executor = executor

    @JvmField
    val ioExecutor: Executor = executor

    @JvmField
    val common: Executor = executor
}
