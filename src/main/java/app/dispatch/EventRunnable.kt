package app.dispatch

import android.database.SQLException
import androidx.camera.core.f_2
import app.ads.EndAllTracesTask
import app.creative.CreativeFactory
import errors.AdError2
import app.misc.ArticleSaveManager
import app.runnable.ControlsVisibilityController
import melritro.ChannelSyncManager
import app.startup2.EmptyTaskState
import app.telemetry.CameraTelemetry
import app.work3.MainThreadHandler
import com.appsflyer.internal.AFj1vSDK
import com.inmobi.media.N7_2
import com.instabug.survey.models.Survey
import com.renteto.feature.home.tab.channel.UrlChannelFragment
import com.renteto.feature.newslist.RecyclerListFragment
import com.renteto.feature.push.PushUtil
import java.lang.ref.WeakReference

/**
 * One Runnable type that dispatches on kind to a set of unrelated tasks; target must have the type
 * that kind casts it to, or run throws ClassCastException.
 */
class EventRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as LogUtils).run {
                // Both flags are cleared before branching, so every state below sees the operation
                // as finished.
                closing = false
                opening = false
                log("OpenCameraConfigAndClose is done, state: $state")
                // Branches on the position of the current state in its enum
                when (state.ordinal) {
                    // Ordinals tie these branches to the declaration order of the state enum, so
                    // reordering that enum changes which branch runs.
                    1, 4 -> {
                        CameraTelemetry.log(null, pendingItems.isEmpty())
                        cleanup()
                    }

                    6 ->
                        if (errorCode != 0) {
                            log("OpenCameraConfigAndClose in error: ${LogUtils.errorName(errorCode)}")
                            errorHandler.handle()
                        } else {
                            finishCapture(false)
                        }

                    else -> log("OpenCameraConfigAndClose finished while in state: $state")
                }
            }

            1 -> (target as ControlsVisibilityController).timer.start()
            2 -> (target as f_2).e()
            3 -> N7_2.b(target as WeakReference<*>)
            4 -> (target as CreativeFactory).run {
                // An already finished factory is left alone, so a late timeout cannot turn a
                // success into an error.
                if (state != CreativeFactory.State.FINISHED) {
                    state = CreativeFactory.State.EXPIRED
                    listener.onError(AdError2("SDK internal error", "Creative factory Timeout"))
                }
            }

            5 -> com.instabug.apm.uitrace.manager.b_2.d(target as com.instabug.apm.uitrace.manager.b_2)
            6 -> AFj1vSDK.a(target as AFj1vSDK)
            7 -> com.instabug.bug.invocation.invoker.h_2.a(target as com.instabug.bug.invocation.invoker.h_2)
            8 -> (target as com.instabug.library.h_2).b()
            9 -> com.instabug.survey.cache.a_2.f(target as Survey)
            10 -> UrlChannelFragment.removeScrollListener(target as UrlChannelFragment)
            11 -> (target as RecyclerListFragment).checkAutoPlayVideoView()
            12 -> PushUtil.markPushRead(target as String)
            else -> {
                // A SQLException while reading saved ids is swallowed, so the trace task below is
                // posted either way.
                try {
                    ChannelSyncManager.getInstance().getSavedDocIds().forEach { saveDocId ->
                        if (!saveDocId.isNullOrEmpty()) {
                            // The shared set is updated under its own lock, one id at a time; null
                            // and empty ids are dropped.
                            ArticleSaveManager.savedDocIds.apply { synchronized(this) { plusAssign(saveDocId) } }
                        }
                    }
                } catch (_: SQLException) {
                }
                MainThreadHandler.post(EndAllTracesTask(target as EmptyTaskState, 15))
            }
        }
    }
}
