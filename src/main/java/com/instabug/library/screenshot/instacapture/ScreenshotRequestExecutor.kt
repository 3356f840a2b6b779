package com.instabug.library.screenshot.instacapture

import com.instabug.library.util.threading.PoolProvider

internal object ScreenshotRequestExecutor : RequestExecutor {
    override fun execute(request: CaptureRequest2) {
        // Ordered under the "screenshot" key, so requests start one at a time in submission order.
        PoolProvider.postOrderedIOTask("screenshot") {
            request.start()
        }
    }
}
