/*
 * Tracks announced impressions per source. producePending records a delay that stays valid for 5
 * seconds. consumePending takes that record and, if it is still fresh, posts a MultiActionRunnable
 * on the main thread after the delay. cancelPending withdraws a posted action. Both maps are keyed
 * by source and have no locking.
 */
package app.ads

import app.work3.MainThreadHandler

object PendingImpressions {

    data class PendingImp(
        val source: String,
        val delay: Int,
        val expires: Long
    )

    @JvmField
    val pendingImpressions: LinkedHashMap<String, PendingImp> = LinkedHashMap()

    @JvmField
    val pendingCancels: LinkedHashMap<String, Runnable> = LinkedHashMap()

    @JvmStatic
    fun producePending(delay: Int, source: String?) {
        if (source!!.isEmpty()) return
        AdLog.logDebug("producePendingImpression: $source, $delay")
        /**
         * Producing again for the same source replaces the record and restarts its 5-second
         * window.
         */
        pendingImpressions[source] =
            PendingImp(source, delay, System.currentTimeMillis() + 5000)
    }

    @JvmStatic
    fun consumePending(source: String?) {
        if (source!!.isEmpty()) return

        // The record is removed before the checks, so it is consumed at most once, even when it
        // has expired.
        val pending =  pendingImpressions.remove(source)

        if (pending == null) {
            AdLog.logDebug("consumePendingImpression: $source -> not produced")
            return
        }
        val currentTime = System.currentTimeMillis()
        if (pending.expires < currentTime) {
            AdLog.logDebug("consumePendingImpression: $source -> expired")
            return
        }
        val delaySeconds = pending.delay
        AdLog.logDebug("consumePendingImpression: $source -> delay ${delaySeconds} seconds")

        val cancelAction = MultiActionRunnable(source, 0)
        // Any earlier action for this source is unposted first, so at most one stays scheduled; a
        // delay of 3 posts it 3000 ms ahead.
        pendingCancels.put(source, cancelAction)?.let { MainThreadHandler.removeCallbacks(it) }
        MainThreadHandler.postDelayed(delaySeconds * 1_000L, cancelAction)
    }

    @JvmStatic
    fun cancelPending(source: String?) {
        if (source!!.isEmpty()) return

        // For an unknown source this logs null and unposts nothing.
        val cancelAction = pendingCancels.remove(source)
        AdLog.logDebug("cancelPendingImpression: $source -> $cancelAction")
        if (cancelAction != null) MainThreadHandler.removeCallbacks(cancelAction)
    }
}
