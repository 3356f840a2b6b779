/*
 * Base for capture strategies that use MediaProjection. Subclasses implement
 * captureWithProjection, and a() wraps it with logging, a finishing-activity check, stopping any
 * ongoing screen recording and error routing. The factory returns a capturer only when the
 * MediaProjection setting is on.
 */
package com.instabug.library.screenshot.instacapture

import android.app.Activity
import com.instabug.library.core.eventbus.AutoScreenRecordingEventBus
import com.instabug.library.internal.video.ScreenRecordingServiceAction
import com.instabug.library.screenshot.ScreenshotCaptor
import com.instabug.library.screenshot.instacapture.a as CapturingStrategy
import com.instabug.library.screenshot.instacapture.c as ViewCapturerStrategy
import com.instabug.library.screenshot.instacapture.h as AdParams
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.InstabugSDKLogger

internal abstract class ScreenshotCapturerStrategy : CapturingStrategy {

    companion object Factory {

        private val isMediaProjectionEnabled: Boolean
            get() = SettingsManager.getInstance().isScreenshotByMediaProjectionEnabled

        /**
         * Example: level 0 gives h.c, level 1 gives c.c, and any other level gives null.
         */
        private fun capturerFor(apiLevel: Int): CapturingStrategy? = when (apiLevel) {
            0 -> AdParams.c
            1 -> ViewCapturerStrategy.c
            else -> null
        }

        /**
         * @return returns Screenshot Capturer if screenshot capturing by media projection is enabled otherwise null
         */
        fun createCapturer(apiLevel: Int): CapturingStrategy? =
            if (isMediaProjectionEnabled) {
                capturerFor(apiLevel)
            } else null
    }

    abstract fun captureWithProjection(
        activity: Activity,
        callback: ScreenshotCaptor.CapturingCallback
    )

    override fun a(
        activity: Activity,
        callback: ScreenshotCaptor.CapturingCallback
    ) {
        InstabugSDKLogger.d("IBG-Core", "start capture screenshot Using MediaProjection")
        // When the activity is finishing, neither capture nor any callback happens. Exceptions
        // from stopping the recording or from capturing go to onCapturingFailure.
        runCatching {
            if (!activity.isFinishing) {
                stopScreenRecordingIfNeeded()
                captureWithProjection(activity, callback)
            }
        }.onFailure {
            InstabugSDKLogger.v("IBG-Core", "something went wrong while capturing screenshot Using MediaProjection")
            callback.onCapturingFailure(it)
        }
    }
    /**
     * When a recording is in progress, a STOP_TRIM_KEEP action is posted before the projection
     * capture begins.
     */
    private fun stopScreenRecordingIfNeeded() {
        if (SettingsManager.getInstance().isScreenCurrentlyRecorded) {
            AutoScreenRecordingEventBus.getInstance().post(ScreenRecordingServiceAction.CustomeActions.STOP_TRIM_KEEP)
        }
    }
}
