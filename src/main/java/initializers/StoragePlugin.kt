package initializers

import app.startup2.CacheClearTask
import app.startup2.DependencyInjectionInitializer
import com.renteto.ParticleApplication
import startup.DeviceFlags

/**
 * Hands the shared stores to the screens that use them and registers the receiver that
 * onTerminate's CacheClearTask unregisters.
 */
class StoragePlugin : DeviceFlags() {

    override fun initialize(context: ParticleApplication) {
        DependencyInjectionInitializer().start(context)
        CacheClearTask().start(context)
    }
}
