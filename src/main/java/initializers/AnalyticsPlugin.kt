package initializers

import app.feature.AppInitializer
import com.renteto.ParticleApplication
import startup.DeviceFlags

/**
 * Starts the analytics and attribution modules at once for a signed-in user; for others they
 * start with the first screen.
 */
class AnalyticsPlugin : DeviceFlags() {

    override fun initialize(context: ParticleApplication) {
        AppInitializer.initOnce(0)
    }
}
