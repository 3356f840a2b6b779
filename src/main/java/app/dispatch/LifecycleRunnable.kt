package app.dispatch

import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk
import app.ads.AdManager
import app.analytics3.TrackingEvent2
import app.camera.CameraLog
import conditions.ConditionChecker
import config.FeatureFlags
import logging.Logger2
import app.encoder.EncoderHelper
import app.logging.TaskScheduler
import app.media.ProgressiveLoader
import app.misc.SavedListSyncTask
import app.mraid.MraidController
import app.quirks.QuirkRegistry
import app.recorder.VideoRecorder
import lifecycle.AppLifecycleModule
import app.startup2.DefaultTaskInitializer
import app.startup2.ScheduledTaskInitializer
import app.work3.MainThreadHandler
import com.inmobi.media.f1_2
import com.inmobi.media.u2_2
import com.renteto.ParticleApplication
import com.renteto.common.service.SaveDataWorker
import com.renteto.data.GlobalDataCache
import com.renteto.feature.newslist.RecyclerListFragment
import com.renteto.feature.video.stream.VideoStreamFragment
import com.almevia.android.ads.internal.rendering.video.VideoPlayerController
import events.EventLogger
import kotlin.reflect.KFunction
import java.util.ArrayList
import java.util.UUID

/**
 * Dispatches on kind to lifecycle tasks; target must match the type that kind casts it to.
 */
class LifecycleRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as BannerTimeoutTask).run {
                // The emptiness check and the flush run under the same lock, so items added
                // meanwhile wait for the next run.
                synchronized(lock) {
                    if (pending.isEmpty()) return
                    try {
                        flush(pending)
                    } finally {
                        pending.clear()
                    }
                }
            }

            1 -> (target as MraidController).run {
                Logger2.log(3, "d", "MRAID OnReadyExpanded Fired")
                bridge.run {
                    // The bridge state and the stored property are both set to expanded before the
                    // JavaScript event fires.
                    updateState("expanded")
                    properties.state = "expanded"
                    injectJavaScript("mraid.onReadyExpanded();")
                }
            }

            2 -> f1_2.b(target as String)
            3 -> u2_2.a(target as ArrayList<*>)
            4 -> RecyclerListFragment.runCheckPreferenceView(target as RecyclerListFragment)
            5 -> VideoStreamFragment.showDramaExploreTooltip(target as VideoStreamFragment)
            6 -> VideoPlayerController.invokeUpdateProgressTwo(target as KFunction<*>)
            7 -> (target as VideoRecorder).run {
                CameraLog.log(3, "Recorder")
                // The encoder surface is deactivated only on devices where the quirk is
                // registered.
                if (QuirkRegistry.quirks.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk::class.java) !=
                    null
                ) {
                    EncoderHelper.deactivateEncoderSurface(this)
                }
            }

            8 -> (target as VideoRecorder.Task).execute()
            9 -> (target as ProgressiveLoader).run {
                // A released loader does not call back, so loading never resumes after release.
                if (!released) callback.onContinueLoading(this)
            }

            else -> (target as ParticleApplication).run {

                // Each startup initializer gets its app-close hook before the session state below
                // is reset.
                ArrayList<AppLifecycleModule>().apply {
                    add(ScheduledTaskInitializer())
                    add(DefaultTaskInitializer())
                }.forEach { task -> task.onAppClose() }
                splashShown = false
                if (!ConditionChecker.check()) {
                    EventLogger.logPageEvent("Exit App", null, null, false)
                }

                TaskScheduler.scheduleEvent(TrackingEvent2.EVENT_CLOSE_APP, null)
                SaveDataWorker.enqueue()
                GlobalDataCache.getInstance().logPushLaunch = null

                // Per-ad counters are zeroed in place; the map entries themselves stay.
                AdManager.getInstance().run {
                    nbAdsMap.values.forEach {
                        it.requestCount = 0
                    }
                    admobAdsMap.values.forEach {
                        it.consumedCount = 0
                    }
                }

                placementCache.clear()
                adRequestMap.clear()
                adDataMap.clear()
                adLoaderMap.clear()
                // Fresh ids are made on every close, so later requests never reuse the previous
                // session's ids.
                sessionUuid = UUID.randomUUID()
                adRequestUuid = UUID.randomUUID()
                bootUuid = UUID.randomUUID()
                // The sync is queued only when the flag holds exactly the string "true".
                if (FeatureFlags.hasValue("android.new_ads_prefetch", "true")) {
                    MainThreadHandler.execute(SavedListSyncTask(1))
                }
            }
        }
    }
}
