package initializers

import app.startup2.FacebookInitializer
import com.almevia.android.ads.NovaSdk
import com.renteto.ParticleApplication
import startup.DeviceFlags

/**
 * Reads the saved ad configuration into the application and starts the ad SDKs (Facebook
 * audience network, Amazon, Nova).
 */
class AdSdkPlugin : DeviceFlags() {

    override fun initialize(context: ParticleApplication) {
        context.loadAdConfig()
        FacebookInitializer().start(context)
        context.initAmazonAds()
        // An empty server keeps the Nova SDK's own ad server.
        NovaSdk.initialize(context, "")
    }
}
