package initializers

import app.startup2.ServiceStarter
import app.telemetry.DeferredRunner
import com.google.firebase.FirebaseApp
import com.renteto.ParticleApplication
import startup.DeviceFlags

/**
 * Starts crash reporting: once Firebase is set up, the reports held by DeferredRunner go out
 * and later ones go at once. Builds the shake detector the bug report uses.
 */
class CrashPlugin2 : DeviceFlags() {

    override fun runsOnMainThread(): Boolean = true

    override fun initialize(context: ParticleApplication) {
        ServiceStarter().start(context)
        // Without the app's Firebase settings there is no crash reporter: reports stay held.
        if (FirebaseApp.initializeApp(context) == null) {
            return
        }
        DeferredRunner.ready.set(true)
        val pending = ArrayList(DeferredRunner.pending)
        DeferredRunner.pending.clear()
        pending.forEach { it() }
    }
}
