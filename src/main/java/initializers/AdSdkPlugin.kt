package initializers

import app.ads.AdManager
import app.misc.ServerConfig
import app.attribution.AttributionManager
import app.startup2.FacebookInitializer
import com.almevia.android.ads.NovaSdk
import com.almevia.msp.api.MSPInitListener
import com.almevia.msp.api.MSPInitStatus
import com.almevia.msp.api.MSPInitializationParameters
import com.almevia.prebidadapter.MSP
import com.renteto.ParticleApplication
import startup.DeviceFlags

/**
 * Reads the saved ad configuration into the application and starts the ad SDKs (Facebook
 * audience network with the bidder token that bidding ad slots wait for, Amazon, Nova with its
 * install attribution, MSP).
 */
class AdSdkPlugin : DeviceFlags() {

    override fun initialize(context: ParticleApplication) {
        context.loadAdConfig()
        FacebookInitializer().start(context)
        AdManager.getInstance().BiddingTokenTask().execute()
        context.initAmazonAds()
        // The Nova SDK's ad server is the in-house ad server of the server setting (nbad).
        NovaSdk.initialize(context, ServerConfig.config.nbAdUrl + "api")
        AttributionManager.instance = AttributionManager(context)
        // MSP's providers are always registered; the manager itself starts only when the ad
        // config asks for it (init_msp_sdk), and its ads are used once it is ready. Org id 0 is
        // the in-house app.
        val params = MSPInitializationParameters(
            orgId = 0,
            appId = 0,
            prebidHostUrl = context.prebidHost ?: "",
            mesHostUrl = context.mesHost ?: "",
            isDoNotSell = context.hasCcpa,
        )
        MSP.init(context, params, object : MSPInitListener {
            override fun onComplete(status: MSPInitStatus, message: String) {
                context.adSdkReady = status == MSPInitStatus.SUCCESS
            }
        }, skipInit = !context.initMspSdk)
    }
}
