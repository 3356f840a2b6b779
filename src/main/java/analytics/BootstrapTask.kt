package analytics

/**
 * Starts (or continues) the session of every analytics instance when the app's session starts;
 * posted to the main thread.
 */
class BootstrapTask : Runnable {
    override fun run() {
        val now = System.currentTimeMillis()
        val clients = synchronized(AnalyticsManager.instances) { ArrayList(AnalyticsManager.instances.values) }
        for (client in clients) {
            client.startOrContinueSession(now)
        }
    }
}
