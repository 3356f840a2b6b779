/*
 * Starts one background thread named "PixelCopy" the first time handler is read, and then returns
 * a single Handler bound to that thread's looper.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy

import android.os.Handler
import android.os.HandlerThread

object PixelCopyHelper2 {

    private val handlerThreadLazy = lazy {
        HandlerThread("PixelCopy").apply {
            start()
        }
    }
    private val handlerThread: HandlerThread
        get() = handlerThreadLazy.value

    private val handlerLazy = lazy { Handler(handlerThread.looper) }
    @JvmStatic
    val handler: Handler
        get() = handlerLazy.value

}
