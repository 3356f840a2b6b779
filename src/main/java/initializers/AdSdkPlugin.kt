package initializers

import app.startup2.FacebookInitializer
import com.renteto.ParticleApplication
import startup.DeviceFlags

/**
 * Reads the saved ad configuration into the application and starts the ad SDKs (Facebook
 * audience network, Amazon).
 */
class AdSdkPlugin : DeviceFlags() {

    override fun initialize(context: ParticleApplication) {
        context.loadAdConfig()
        FacebookInitializer().start(context)
        context.initAmazonAds()
    }
}
