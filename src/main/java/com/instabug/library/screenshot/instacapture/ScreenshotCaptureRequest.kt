/*
 * Carries out one screenshot request. It resolves the activity, gives up on null or low memory,
 * then masks the captured bitmap before handing it to the listener. Masking-rect extraction and
 * capture are started together. The capture strategy's callback is wrapped so that the resulting
 * bitmap waits for the rects, gets them painted over, and only then reaches the listener. Every
 * failure, including one in masking, goes to the listener's onCapturingFailure.
 */
package com.instabug.library.screenshot.instacapture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.widget.Toast
import com.instabug.library.R
import com.instabug.library.core.InstabugCore
import com.instabug.library.instacapture.a as ActivityProvider
import com.instabug.library.internal.utils.memory.LowMemoryException
import com.instabug.library.screenshot.ScreenshotCaptor
import com.instabug.library.screenshot.instacapture.a as CapturingStrategy
import com.instabug.library.screenshot.instacapture.o as CaptureRequest2
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.constructErrorMessage
import com.instabug.library.util.LocaleUtils
import com.instabug.library.util.memory.MemoryUtils
import java.util.concurrent.Future

internal class ScreenshotCaptureRequest(
    private val listener: ScreenshotCaptor.CapturingCallback,
    private val activity: ActivityProvider,
    private val capturingStrategy: CapturingStrategy,
    private val hierarchyExtractor: MaskingRectsExtractor
) : CaptureRequest2 {

    override fun a(): ActivityProvider = activity
    override fun b(): ScreenshotCaptor.CapturingCallback = listener

    /**
     * The checks run in order: a null activity fails at once, and low memory fails after notifying
     * the user. Only after both pass does capture start.
     */
    override fun start() {
        val activity = this.activity.a()
        if (activity == null) {
            listener.onCapturingFailure(Exception("Can't capture screenshot due to null activity"))
            return
        }

        if (checkLowMemory(activity, listener)) {
            return
        }

        InstabugSDKLogger.d("IBG-Core", "start capture screenshot")
        captureMaskedScreenshot(activity)
    }

    /**
     * Returns true when memory is low, after reporting failure to the callback and showing a
     * localized toast. The caller must then stop.
     */
    private fun checkLowMemory(activity: Activity, callback: ScreenshotCaptor.CapturingCallback): Boolean {
        if (MemoryUtils.isLowMemory(activity)) {
            InstabugSDKLogger.e("IBG-Core", "Couldn't take initial screenshot due to low memory")
            callback.onCapturingFailure(LowMemoryException("Your activity is currently in low memory"))

            Toast.makeText(
                activity,
                LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(activity), R.string.instabug_str_capturing_screenshot_error, activity),
                Toast.LENGTH_SHORT
            ).show()
            return true
        }
        return false
    }

    private fun captureMaskedScreenshot(activity: Activity) {
        // Extraction is submitted before the capture strategy starts, so the hierarchy walk and
        // the capture overlap.
        hierarchyExtractor.extractMaskingRects(activity).also { future ->
            capturingStrategy.a(activity, createMaskingCallback(future))
        }
    }

    /**
     * Creates a wrapper CapturingCallback to handle masking before calling
     * the original callback.
     *
     * @param maskingRects A [Future] containing masking rects.
     * @return A [CapturingCallback] wrapper that intercepts the original callback.
     */
    private fun createMaskingCallback(maskingRects: Future<List<Rect>>): ScreenshotCaptor.CapturingCallback {
        return object : ScreenshotCaptor.CapturingCallback {
            override fun onCapturingFailure(throwable: Throwable) {
                listener.onCapturingFailure(throwable)
            }

            /**
             * maskingRects.get() blocks until extraction ends. An extraction exception, or a
             * failure while drawing, goes to onFailure. There it is reported, logged and passed to
             * the listener, and the listener never gets an unmasked bitmap.
             */
            override fun onCapturingSuccess(bitmap: Bitmap) {
                runCatching {
                    return@runCatching bitmap.applyMasks(maskingRects.get())
                }.onFailure {
                    val message = constructErrorMessage("couldn't mask bitmap", it)
                    InstabugCore.reportError(it, message)
                    InstabugSDKLogger.e("IBG-Core", message, it)
                    listener.onCapturingFailure(it)
                }.onSuccess { maskedBitmap -> listener.onCapturingSuccess(maskedBitmap) }
            }
        }
    }

    /***
     *
     * Mask sensitive content by drawing solid rectangles over UI areas.
     *
     * @param maskingRects - Rect - List of rectangle to mask
     */
    private fun Bitmap.applyMasks(
        maskingRects: List<Rect>
    ): Bitmap = apply {
        // Canvas over a bitmap needs the bitmap to be mutable. An immutable one throws, and that
        // lands in the onFailure path above. The bitmap is changed in place and then returned.
        val canvas = Canvas(this)
        // A default Paint fills shapes with opaque black, so each rect is blacked out.
        val paint = Paint()
        maskingRects.forEach {
            canvas.drawRect(it, paint)
        }
    }
}
