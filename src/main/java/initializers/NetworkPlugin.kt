package initializers

import appcontext.AppContextHolder
import com.renteto.ParticleApplication
import com.renteto.api.OkHttpProvider
import network.ApiContext
import startup.DeviceFlags

/**
 * Gives the network layer the app's callbacks (server path, session, common params) and builds
 * the HTTP client, on the main thread so both are there before the first screen's requests.
 */
class NetworkPlugin : DeviceFlags() {

    override fun runsOnMainThread(): Boolean = true

    override fun initialize(context: ParticleApplication) {
        AppContextHolder.appConfig = ApiContext.callbacks
        OkHttpProvider.initOkhttpClient()
    }
}
