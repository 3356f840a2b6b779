package initializers

import com.renteto.ParticleApplication
import events.EventLogger
import startup.DeviceFlags

/**
 * Sends the events the last process queued but could not send.
 */
class LoggingPlugin : DeviceFlags() {

    override fun initialize(context: ParticleApplication) {
        EventLogger.flushPendingEvents()
    }
}
