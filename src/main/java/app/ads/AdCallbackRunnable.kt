package app.ads

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback

/**
 * Runs one of several deferred tasks, chosen by [type].
 */
class AdCallbackRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {
    /**
     * Runs by type: 0 notifies each bidder listener of an open with the string arg; any other
     * value reports a Moloco load success.
     */
    override fun run() {
        val input = arg
        val host = target
        when (type) {
            0 -> {
                // Iterates the live bidderListeners collection, so a listener added during the
                // loop may break the iteration.
                for (listener in (host as AdManager).bidderListeners) {
                    listener.onOpened(input as String)
                }
            }
            // Types 1 to 5 (a task queue consumer, InMobi, APS analytics, the Facebook SDK and
            // Instabug APM steps) are built by no caller: their hosts run their own lambdas.
            else -> {
                (host as MolocoUnityLoadCallback).onAdLoadSuccess(input as String)
            }
        }
    }
}
