package app.ads

/**
 * Runs one of several deferred tasks, chosen by [type].
 */
class AdCallbackRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {
    /**
     * Runs by type: 0 notifies each bidder listener of an open with the string arg.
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
            // The other types (a task queue consumer, InMobi, APS analytics, the Facebook SDK and
            // Instabug APM steps, the Moloco Unity bridge's load success) are built by no caller in
            // the build: their hosts run their own lambdas.
        }
    }
}
