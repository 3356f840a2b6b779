package app.launch

import java.lang.ref.WeakReference

/**
 * Runnables that watch garbage collections while the app launches: each collection runs every
 * watcher (on the collector's finalizer thread). callbackRef holds the weak sentinel whose
 * finalization marks a collection; it is null while nobody watches.
 */
object LaunchWatcherRegistry {
    @JvmField
    val watchers: MutableList<Runnable> = ArrayList()

    @JvmField
    var callbackRef: WeakReference<GcSentinel>? = null

    @JvmStatic
    fun addWatcher(watcher: Runnable) {
        synchronized(watchers) {
            watchers.add(watcher)
            if (callbackRef == null) {
                callbackRef = WeakReference(GcSentinel())
            }
        }
    }

    /** Only weakly held: a collection finalizes it, which runs the watchers and arms a new one. */
    class GcSentinel {
        protected fun finalize() {
            val pending = synchronized(watchers) {
                // Watching stopped (callbackRef cleared): no new sentinel, nothing runs.
                if (callbackRef == null) return
                callbackRef = WeakReference(GcSentinel())
                ArrayList(watchers)
            }
            pending.forEach { it.run() }
        }
    }
}
