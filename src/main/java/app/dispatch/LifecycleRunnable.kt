/*
 * Runs the app-close cleanup on a ParticleApplication target only when kind is 10, and any other
 * kind does nothing. The steps are: notify two lifecycle modules, log and schedule the close
 * events, enqueue a data save, and drop the push-launch record. It then zeroes the per-session ad
 * counters, clears the ad caches and draws new session, ad-request and boot UUIDs.
 */
package app.dispatch

import app.ads.AdManager
import app.analytics3.TrackingEvent2
import conditions.ConditionChecker
import config.FeatureFlags
import app.logging.TaskScheduler
import app.misc.SavedListSyncTask
import lifecycle.AppLifecycleModule
import app.startup2.BackgroundTaskInitializer
import app.startup2.ScheduledTaskInitializer
import app.work3.MainThreadHandler
import com.renteto.ParticleApplication
import com.renteto.common.service.SaveDataWorker
import com.renteto.data.GlobalDataCache
import events.EventLogger
import java.util.ArrayList
import java.util.UUID

/**
 * The app-close work of ParticleApplication (kind 10), posted when the app goes to the background.
 */
class LifecycleRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as ParticleApplication).run {
                // Both modules are built here, and onAppClose runs on them in order:
                // ScheduledTaskInitializer first, then BackgroundTaskInitializer.
                ArrayList<AppLifecycleModule>().apply {
                    add(ScheduledTaskInitializer())
                    add(BackgroundTaskInitializer())
                }.forEach { task -> task.onAppClose() }
                splashShown = false
                // The "Exit App" page event is logged only when ConditionChecker.check() returns
                // false, while the close event below is always scheduled.
                if (!ConditionChecker.check()) {
                    EventLogger.logPageEvent("Exit App", null, null, false)
                }

                TaskScheduler.scheduleEvent(TrackingEvent2.EVENT_CLOSE_APP, null)
                SaveDataWorker.enqueue()
                GlobalDataCache.getInstance().logPushLaunch = null

                // Entries in both ad maps stay; only their counters go back to zero, so counting
                // restarts for the next session.
                AdManager.getInstance().run {
                    nbAdsMap.values.forEach {
                        it.requestCount = 0
                    }
                    admobAdsMap.values.forEach {
                        it.consumedCount = 0
                    }
                }

                // Unlike the ad maps above, these four caches are emptied outright.
                placementCache.clear()
                adRequestMap.clear()
                adDataMap.clear()
                adLoaderMap.clear()
                // New random UUIDs here mean identifiers from before the close are not carried
                // into the next session.
                sessionUuid = UUID.randomUUID()
                adRequestUuid = UUID.randomUUID()
                bootUuid = UUID.randomUUID()
                // The prefetch sync task is posted only when the flag's value is exactly the
                // string "true".
                if (FeatureFlags.hasValue("android.new_ads_prefetch", "true")) {
                    MainThreadHandler.execute(SavedListSyncTask(1))
                }
            }
        }
    }
}
