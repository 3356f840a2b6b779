/*
 * Routes one Runnable to a different action chosen by kind. For kinds 0 through 10 and a fallback,
 * target is cast to the type that branch expects. A target that does not match its kind fails with
 * ClassCastException when run() executes. Kinds 0 and 1 act on their target directly, and the rest
 * hand the target to a single helper call.
 */
package app.dispatch

import app.lifecycle.LifecycleWatcher
import app.tasks.Runnable2
import app.work3.MainThreadHandler
import app.work.WorkQueue
import com.amazon.device.ads.DTBMetricsProcessor
import com.inmobi.media.D5_2
import com.inmobi.media.w5_2
import com.renteto.data.GlobalDataCache
import com.renteto.feature.map.precipitation.PrecipitationMapHelper
import com.renteto.feature.videocreator.record.RecordViewModel
import com.renteto.infra.ui.AppOpenAdActivity
import java.util.ArrayList

class UiRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Work is handed to the owner's executor as a Runnable2 of kind 1 wrapping this same
            // task, so it runs off the calling thread.
            0 -> (target as LogUtils.StateWatcher.OneShotTask).run {
                // Runs only the first time; later calls find the flag already set
                if (!started.getAndSet(true)) parent.owner.run {
                    executor.execute(Runnable2(target, 1))
                }
            }

            1 -> (target as LifecycleWatcher).run {
                // The pending timeout is removed and the callbacks are unregistered before
                // onFinished runs. onFinished is skipped when it is null.
                MainThreadHandler.removeCallbacks(timeoutTask)
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                onFinished?.invoke()
            }

            // Each of these branches passes the cast target to one static helper and does nothing
            // else.
            2 -> D5_2.c(target as D5_2)
            3 -> w5_2.e(target as w5_2)
            4 -> (target as WorkQueue.Item).execute()
            5 -> androidx.fragment.app.O_2.c(target as ArrayList<*>, 4)
            6 -> DTBMetricsProcessor.b(target as DTBMetricsProcessor)
            7 -> com.instabug.bganr.g_2.c(target as () -> Unit)
            8 -> GlobalDataCache.runSaveFeedbackPushDocIds(target as GlobalDataCache)
            9 -> PrecipitationMapHelper.triggerDownloadTiles(target as PrecipitationMapHelper)
            10 -> RecordViewModel.initCameraReady(target as RecordViewModel)
            else -> (target as AppOpenAdActivity).handleDenyGPS()
        }
    }
}
