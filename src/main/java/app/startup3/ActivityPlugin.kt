package app.startup3

import com.renteto.ParticleApplication
import com.renteto.infra.ui.AppSessionTracker
import startup.DeviceFlags

/**
 * Lets AppSessionTracker follow every activity (current activity, sessions, foreground state).
 */
class ActivityPlugin : DeviceFlags() {

    override fun initialize(context: ParticleApplication) {
        context.registerActivityLifecycleCallbacks(AppSessionTracker.InstanceHolder.instance.activityCallbacks)
    }
}
