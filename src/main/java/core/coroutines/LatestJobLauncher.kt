/*
 * Lets only the newest launch sharing jobRef run action: each launch builds its value, stores its
 * job in the slot, cancels and awaits the job it displaced, and on finish clears the slot only if
 * it still holds its own entry.
 */
package core.coroutines

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

internal class LatestJobLauncher<T, R>(
    private val block: CoroutineScope.() -> T,
    private val jobRef: AtomicReference<JobSlot<T>?>,
    private val action: suspend (T) -> R
) {
    suspend fun launch(): R = coroutineScope {
        val job = coroutineContext.job
        val value = block()
        val slot = JobSlot(job, value)
        jobRef.getAndSet(slot)?.job?.cancelAndJoin()
        try {
            action(value)
        } finally {
            // Clear the slot only while it still holds this launch
            while (!jobRef.compareAndSet(slot, null) && jobRef.get() === slot) {
            }
        }
    }
}
