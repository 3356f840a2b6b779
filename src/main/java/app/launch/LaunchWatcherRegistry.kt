package app.launch

import android.os.Looper
import android.os.MessageQueue

/**
 * Runnables that wait for the launch to settle: they run once the main thread first goes idle
 * after they were added. callbackRef holds the idle handler while watchers are waiting.
 */
object LaunchWatcherRegistry {
    @JvmField
    val watchers: MutableList<Runnable> = ArrayList()

    @JvmField
    var callbackRef: MessageQueue.IdleHandler? = null

    @JvmStatic
    fun addWatcher(watcher: Runnable) {
        synchronized(watchers) {
            watchers.add(watcher)
            if (callbackRef == null) {
                val handler = MessageQueue.IdleHandler {
                    val pending = synchronized(watchers) {
                        callbackRef = null
                        ArrayList(watchers)
                    }
                    pending.forEach { it.run() }
                    false
                }
                callbackRef = handler
                Looper.getMainLooper().queue.addIdleHandler(handler)
            }
        }
    }
}
