package app.ads

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback

/**
 * Runs one of several deferred tasks, chosen by [type].
 */
class AdDispatchRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {
    /**
     * Runs by type 0 or 7; other types do nothing. Wrong target or arg classes throw
     * ClassCastException.
     */
    override fun run() {
        val input = arg
        val host = target
        when (type) {
            // Type 0 registers an open listener that AdCallbackRunnable type 0 later notifies.
            0 -> {
                (host as AdManager).bidderListeners.add(input as AdListener2)
            }
            7 -> {
                (host as MolocoUnityLoadCallback).onAdLoadSuccess(input as String)
            }
            // The other types (an event relay, a camera surface, APS async, Instabug, the safety map
            // camera, the media player, the Facebook click listener) are built by no caller: their
            // hosts run their own lambdas.
        }
    }
}
