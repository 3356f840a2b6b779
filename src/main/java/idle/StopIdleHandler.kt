package idle

import android.os.MessageQueue
import com.renteto.data.GlobalDataCache
import events.EventLogger

/**
 * Runs once when the main thread goes idle after the app went to the background: the pending
 * events are sent and the push list is saved.
 */
class StopIdleHandler : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        EventLogger.flushPendingEvents()
        GlobalDataCache.getInstance().savePushDataListToFile()
        return false
    }
}
