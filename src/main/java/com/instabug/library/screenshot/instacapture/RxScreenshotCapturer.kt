package com.instabug.library.screenshot.instacapture

import android.app.Activity
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.instacapture.screenshot.ScreenshotCaptureHelper
import com.instabug.library.screenshot.ScreenshotCaptor
import com.instabug.library.util.InstabugSDKLogger

internal object RxScreenshotCapturer : CapturingStrategy {
    override fun capture(activity: Activity, callback: ScreenshotCaptor.CapturingCallback) {
        runCatching {
            // Returns null when the helper gives no result.
            return@runCatching ScreenshotCaptureHelper.captureActivity(
                activity,
                CoreServiceLocator.getIgnoredViewsIds()
            )?.value
        }.onSuccess {
            // A null result is neither a success nor a failure, so the callback gets no call.
            if (it != null) {
                callback.onCapturingSuccess(it)
            }
        }.onFailure {
            InstabugSDKLogger.v("IBG-Core", "something went wrong while capturing screenshot using rxjava")
            callback.onCapturingFailure(it)
        }
    }
}
