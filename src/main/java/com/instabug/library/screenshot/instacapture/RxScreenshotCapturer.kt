package com.instabug.library.screenshot.instacapture

import android.app.Activity
import android.graphics.Bitmap
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.instacapture.screenshot.b as ScreenshotCaptureHelper
import com.instabug.library.screenshot.ScreenshotCaptor
import com.instabug.library.screenshot.instacapture.a as CapturingStrategy
import com.instabug.library.util.InstabugSDKLogger

internal object RxScreenshotCapturer : CapturingStrategy {
    override fun a(activity: Activity, callback: ScreenshotCaptor.CapturingCallback) {
        runCatching {
            // Returns null when the helper gives no result.
            return@runCatching ScreenshotCaptureHelper.a(
                activity,
                CoreServiceLocator.ignoredViewsIds
            )?.blockingFirst() as Bitmap?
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
