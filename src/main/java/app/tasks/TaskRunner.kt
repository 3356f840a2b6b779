package app.tasks

import com.renteto.ParticleApplication
import com.renteto.api.account.DeviceInfoApi
import com.renteto.api.account.InstallInfoApi
import com.renteto.feature.share.SharePanelDialogFragment
import app.push.AppState
import app.analytics3.DeviceIdManager
import lifecycle.AppLifecycleModule
import app.startup2.BackgroundTaskInitializer
import app.startup2.DeviceInfoInitializer
import app.startup2.NetworkMonitorInitializer
import app.startup2.NotificationScheduler
import app.startup2.NotificationSettings2
import app.startup2.ScheduledTaskInitializer

/**
 * A session's start (kind 11; arg is where it started, "init" or "guest_login"): starts the
 * session modules, then key and config sync and the device reports. The other kinds the class
 * once held ran code inside libraries and nothing started them.
 */
class TaskRunner(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        val app = target as ParticleApplication
        val initializer2s = listOf<AppLifecycleModule>(
            NetworkMonitorInitializer(),
            DeviceInfoInitializer(),
            ScheduledTaskInitializer(),
            BackgroundTaskInitializer(),
            NotificationScheduler(),
        )
        // Tasks start in list order, each given where the session started.
        initializer2s.forEach { s: AppLifecycleModule ->
            s.start(arg as String)
        }

        // The device's id (the one the start picked) is stored only after every startup task has
        // started.
        AppState.setDeviceId(DeviceIdManager.cachedAdId, true)
        NotificationSettings2().start(app)
        // The device and install info requests are dispatched after the device id is set.
        DeviceInfoApi(null).dispatch()
        InstallInfoApi(null).dispatch()
        SharePanelDialogFragment.initShareChannelStatus(app)
    }
}
