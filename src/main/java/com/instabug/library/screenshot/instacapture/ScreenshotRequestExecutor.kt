/*
 * Starts each capture request off the caller's thread, on the ordered IO queue keyed "screenshot",
 * so requests posted there run in order.
 */
package com.instabug.library.screenshot.instacapture

import com.instabug.library.screenshot.instacapture.f as RequestExecutor
import com.instabug.library.screenshot.instacapture.o as CaptureRequest2
import com.instabug.library.util.threading.PoolProvider

internal object ScreenshotRequestExecutor : RequestExecutor {
    override fun a(request: CaptureRequest2) {
        PoolProvider.postOrderedIOTask("screenshot") {
            request.start()
        }
    }
}
