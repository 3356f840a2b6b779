/*
 * Initializes the Facebook SDK during module init; any exception it throws is caught and dropped,
 * so init itself never fails.
 */
package app.startup2

import com.facebook.FacebookSdk
import com.renteto.ParticleApplication
import lifecycle.AppLifecycleModule

class FacebookInitializer : AppLifecycleModule() {

    override fun init(application: ParticleApplication?) {
        try {
            FacebookSdk.sdkInitialize(ParticleApplication.getApplication())
        } catch (e: Exception) {
            // initialization failures are ignored
        }
    }
}
