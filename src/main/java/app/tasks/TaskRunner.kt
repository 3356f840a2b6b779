package app.tasks

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import androidx.room.TransactionExecutor
import com.appsflyer.internal.AFi1iSDK
import com.instabug.library.util.OnVideoFrameReady
import com.instabug.library.util.VideoManipulationUtils
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.renteto.ParticleApplication
import com.renteto.api.account.DeviceInfoApi
import com.renteto.api.account.InstallInfoApi
import com.renteto.feature.profile.v1.UnifiedProfileFeedTabsFragment
import com.renteto.feature.profile.v1.UnifiedProfileFragment
import com.renteto.feature.share.SharePanelDialogFragment
import app.push.AppState
import core.AppState
import lifecycle.AppLifecycleModule
import app.startup2.BackgroundTaskInitializer
import startup.EarlyStartupTask
import startup.FinalStartupTask
import app.startup2.NetworkMonitorInitializer
import app.startup2.NotificationSettings2
import app.startup2.ScheduledTaskInitializer

// Shared runnable whose work is selected by kind.
class TaskRunner(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as G.b_2.c_2).a.onConfigureFailed(arg as CameraCaptureSession)
            1 -> {
                (target as z2.b_2.a_2).b(null)
                (arg as z2.b_2.d_2).cancel(true)
            }
            // The finally block makes sure the next queued command is scheduled even if this one
            // throws, so one failure cannot stall the queue.
            2 -> {
                val command = target as Runnable
                val db = arg as TransactionExecutor
                try {
                    command.run()
                } finally {
                    db.scheduleNext()
                }
            }
            3 -> AFi1iSDK.a(target as AFi1iSDK, arg as Context)
            4 -> com.instabug.library.sessionreplay.monitoring.A_2.m(
                target as com.instabug.library.sessionreplay.monitoring.A_2,
                arg as com.instabug.library.sessionreplay.monitoring.m_2
            )
            5 -> VideoManipulationUtils.b(target as String, arg as OnVideoFrameReady)
            6 -> com.instabug.survey.announcements.a_2.d(
                target as com.instabug.survey.announcements.a_2,
                arg as com.instabug.survey.announcements.models.a_2
            )
            7 -> MobileFuseOmniAd.e(target as MobileFuseOmniAd, arg as MobileFuseOmniAd.AdState)
            8 -> UnifiedProfileFragment.showFeedTabs(target as UnifiedProfileFeedTabsFragment, arg as UnifiedProfileFragment)
            9 -> {
                val e = target as o0.E_2
                val h = e.h
                // The cached h and g are cleared only when arg is the same instance as h, so an
                // outdated callback cannot clear newer state.
                if (h != null && h === arg as M.p0_2) {
                    e.h = null
                    e.g = null
                }
                // l is released and cleared whether or not h matched.
                val l = e.l
                if (l != null) {
                    l.a()
                    e.l = null
                }
            }
            // As in kind 2, executor.a() runs even when r throws.
            10 -> {
                val r = arg as Runnable
                val executor = target as t.v_2.a_2
                try {
                    r.run()
                } finally {
                    executor.a()
                }
            }
            else -> {
                val app = target as ParticleApplication
                val initializer2s = listOf<AppLifecycleModule>(
                    NetworkMonitorInitializer(),
                    EarlyStartupTask(),
                    ScheduledTaskInitializer(),
                    BackgroundTaskInitializer(),
                    FinalStartupTask(),
                )
                // Tasks start in list order, each given the device id.
                initializer2s.forEach { s: AppLifecycleModule ->
                    s.start(arg as String)
                }

                // The device id is stored only after every startup task has started, so those
                // tasks get it as a parameter rather than from AppState.
                AppState.setDeviceId(arg as String, true)
                NotificationSettings2.initialize()
                // The device and install info requests are dispatched after the device id is set.
                DeviceInfoApi(null).dispatch()
                InstallInfoApi(null).dispatch()
                SharePanelDialogFragment.initShareChannelStatus(app)
            }
        }
    }
}
