package initializers

import app.analytics3.DeviceIdManager
import com.renteto.ParticleApplication
import startup.DeviceFlags

/**
 * Fetches the advertising id off the main thread and keeps a usable one in the app settings.
 */
class DeviceIdPlugin : DeviceFlags() {

    override fun initialize(context: ParticleApplication) {
        DeviceIdManager.refreshAdId()
    }
}
