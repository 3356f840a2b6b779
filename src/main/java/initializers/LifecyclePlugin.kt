package initializers

import androidx.lifecycle.ProcessLifecycleOwner
import com.renteto.AppLifecycleObserver
import com.renteto.ParticleApplication
import startup.DeviceFlags

/**
 * Lets AppLifecycleObserver follow the app going to the foreground and background.
 */
class LifecyclePlugin : DeviceFlags() {

    override fun runsOnMainThread(): Boolean = true

    override fun initialize(context: ParticleApplication) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(context))
    }
}
