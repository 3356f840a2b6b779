/*
 * Forwards Activity lifecycle callbacks to NativeScreenLoadingRepo, which records screen-loading
 * events per screen name. Each callback hands its work to the injected executor through a private
 * execute overload that catches and logs failures. Each task first checks shouldCaptureActivity,
 * so a hidden activity or disabled screen loading drops the event. Most callbacks call recordEvent
 * with the screen name, the given capture and a fixed integer code unique to that callback; the
 * created callbacks store activityRef first, and paused calls onPaused instead. Below API 29,
 * onActivityResumed also posts a front-of-queue main-thread task that records a resumed-post-run
 * event.
 */
package com.instabug.apm.screenloading.handler

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.di.DependencyProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.screenloading.repo.NativeScreenLoadingRepo
import com.instabug.apm.uitrace.activitycallbacks.UiTraceActivityCallback
import com.instabug.apm.uitrace.util.UiTraceUtil
import com.instabug.apm.util.ApmLogUtils
import com.instabug.apm.util.view.ViewUtils
import com.instabug.library.BuildFieldsProvider
import java.util.concurrent.Executor

internal class ActivityScreenLoadingHandler(
    private val executor: Executor,
    private val mainThreadHandlerProvider: DependencyProvider<Handler>,
    private val configurationProvider: ApmConfigurationProvider,
    private val nativeScreenLoadingRepo: NativeScreenLoadingRepo,
    private val logger: InternalLogger
) : UiTraceActivityCallback {

    override fun onActivityPreStarted(activity: Activity, capture: EventTimeMetricCapture) {
        executor.execute("error while handling native screen loading callback: onActivityPreStarted") {
            if (shouldCaptureActivity(activity)) {
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 3)
            }
        }
    }

    override fun onActivityPreResumed(activity: Activity, capture: EventTimeMetricCapture) {
        executor.execute("error while handling native screen loading callback: onActivityPreResumed") {
            if (shouldCaptureActivity(activity)) {
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 6)
            }
        }
    }

    override fun onActivityPostStarted(activity: Activity, capture: EventTimeMetricCapture) {
        executor.execute("error while handling native screen loading callback: onActivityPostStarted") {
            if (shouldCaptureActivity(activity)) {
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 5)
            }
        }
    }

    override fun onActivityResumed(activity: Activity, capture: EventTimeMetricCapture, activityRef: Long) {
        // Runs synchronously on the calling thread, before the executor task below is queued; on
        // API 29 and later it returns without posting anything.
        scheduleFrontOfQueue(activity)

        executor.execute("error while handling native screen loading callback: onActivityResumed") {
            if (shouldCaptureActivity(activity)) {
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 7)
            }
        }
    }

    override fun onActivityPreCreated(
        activity: Activity,
        bundle: Bundle?,
        capture: EventTimeMetricCapture,
        activityRef: Long
    ) {
        executor.execute("error while handling native screen loading callback: onActivityPreCreated") {
            if (shouldCaptureActivity(activity)) {
                // Both repo calls run inside one executor task, so the pre-created time for this
                // screen name is stored before the code 0 event is recorded.
                nativeScreenLoadingRepo.setPreCreatedTime(UiTraceUtil.getActivityScreenName(activity), activityRef)
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 0)
            }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?,
        capture: EventTimeMetricCapture,
        activityRef: Long
    ) {
        executor.execute("error while handling native screen loading callback: onActivityCreated") {
            if (shouldCaptureActivity(activity)) {
                // As in onActivityPreCreated, the activityRef is stored before recordEvent, here
                // with code 1.
                nativeScreenLoadingRepo.setCreatedTime(UiTraceUtil.getActivityScreenName(activity), activityRef)
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 1)
            }
        }
    }

    override fun onActivityStarted(activity: Activity, capture: EventTimeMetricCapture) {
        executor.execute("error while handling native screen loading callback: onActivityStarted") {
            if (shouldCaptureActivity(activity)) {
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 4)
            }
        }
    }

    override fun onActivityPostResumed(activity: Activity, capture: EventTimeMetricCapture) {
        executor.execute("error while handling native screen loading callback: onActivityPostResumed") {
            if (shouldCaptureActivity(activity)) {
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 8)
            }
        }
    }

    override fun onActivityPaused(activity: Activity, capture: EventTimeMetricCapture) {
        executor.execute("error while handling native screen loading callback: onActivityPaused") {
            if (shouldCaptureActivity(activity)) {
                // Unlike the other callbacks, the capture is not used here; the repo receives only
                // the screen name.
                nativeScreenLoadingRepo.onPaused(UiTraceUtil.getActivityScreenName(activity))
            }
        }
    }

    override fun onActivityPostCreated(activity: Activity, bundle: Bundle?, capture: EventTimeMetricCapture) {
        executor.execute("error while handling native screen loading callback: onActivityPostCreated") {
            if (shouldCaptureActivity(activity)) {
                nativeScreenLoadingRepo.recordEvent(UiTraceUtil.getActivityScreenName(activity), capture, 2)
            }
        }
    }

    /**
     * Reached only from scheduleFrontOfQueue, so it only ever runs below API 29; the capture is
     * created in the main-thread runnable, and only the repo work moves to the executor.
     */
    private fun dispatchResumedPostRun(activity: Activity, capture: EventTimeMetricCapture) {
        executor.execute("error while handling native screen loading callback: onActivityResumedPostRun") {
            if (shouldCaptureActivity(activity)) {
                nativeScreenLoadingRepo.onResumedPostRun(UiTraceUtil.getActivityScreenName(activity), capture)
            }
        }
    }

    /**
     * Runs the block on the executor and logs any failure with the given message
     */
    private inline fun Executor.execute(errorMessage: String, crossinline block: () -> Unit) {
        // Inside this extension, this call resolves to the member Executor.execute(Runnable),
        // because members take precedence over extensions, so it does not call itself.
        execute {
            // runCatching catches any Throwable from the block, so a failing repo call is logged
            // with errorMessage instead of propagating on the executor thread.
            runCatching {
                block()
            }.exceptionOrNull()?.let {
                ApmLogUtils.logError(logger, errorMessage, it)
            }
        }
    }

    private fun scheduleFrontOfQueue(activity: Activity) {
        if (isPreApi29().not()) return

        // The provider is invoked on each call to get the Handler; postAtFrontOfQueue puts the
        // runnable ahead of messages already waiting on that handler's queue.
        mainThreadHandlerProvider().postAtFrontOfQueue {
            // A new EventTimeMetricCapture is constructed when the posted runnable runs, not when
            // onActivityResumed was called.
            dispatchResumedPostRun(activity, EventTimeMetricCapture())
        }
    }

    /**
     * check if the activity isn't hidden and screen loading is enabled
     */
    private fun shouldCaptureActivity(activity: Activity) =
        !ViewUtils.isHidden(activity) && configurationProvider.isScreenLoadingEnabled

    /**
     * below api 29 the post-resume callback is scheduled at the front of the main queue
     */
    private fun isPreApi29() = BuildFieldsProvider.provideBuildVersion() < Build.VERSION_CODES.Q

    /**
     * Not part of the lifecycle callbacks: it runs synchronously on the caller's thread, skips
     * shouldCaptureActivity, and derives the screen name from the class instead of an Activity
     * instance.
     */
    fun reportEndScreenLoading(activityClass: Class<*>, timeMetric: EventTimeMetricCapture) {
        runCatching {
            val consuming = nativeScreenLoadingRepo.endScreenLoading(
                UiTraceUtil.getScreenName(activityClass),
                timeMetric
            )
            // endScreenLoading returns false when it did not consume the call; that case is logged
            // at info level, while exceptions are logged as errors below.
            if (consuming.not()) {
                logger.i("endScreenLoading wasn’t called as the call was made after the screen had already disappeared.")
            }
        }.exceptionOrNull()?.let {
            ApmLogUtils.logError(logger, "Error while reporting native endScreenLoading", it)
        }
    }
}
