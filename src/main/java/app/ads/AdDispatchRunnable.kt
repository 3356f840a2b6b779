package app.ads

/**
 * Runs one of several deferred tasks, chosen by [type].
 */
class AdDispatchRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {
    /**
     * Runs by type 0; other types do nothing. Wrong target or arg classes throw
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
            // The other types (an event relay, a camera surface, APS async, Instabug, the Moloco
            // Unity bridge, the safety map camera, the media player, the Facebook click listener)
            // are built by no caller in the build: their hosts run their own lambdas.
        }
    }
}
