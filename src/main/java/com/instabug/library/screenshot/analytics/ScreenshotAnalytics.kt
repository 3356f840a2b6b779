/*
 * Counts screenshot captures, drops and capture errors per error code, using atomic counters for
 * the totals. Copies made with copy get their own counters, so later events on the original do not
 * change them.
 */
package com.instabug.library.screenshot.analytics

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.screenshot.analytics.ibgthrowables.UnknownExceptionThrowable
import java.util.concurrent.atomic.AtomicInteger

class ScreenshotAnalytics(
    private val _screenShotCaptureCount: AtomicInteger = AtomicInteger(0),
    private val _screenShotDroppedCount: AtomicInteger = AtomicInteger(0),
    private val _capturedErrorCodes: MutableMap<String, AtomicInteger> = mutableMapOf()

) {
    val screenShotCaptureCount: Int get() = _screenShotCaptureCount.get()
    val screenShotDroppedCount: Int get() = _screenShotDroppedCount.get()
    /**
     * Returns the live map and its counters, not a snapshot.
     */
    val capturedErrorCodes: Map<String, AtomicInteger> get() = _capturedErrorCodes

    fun onScreenShotDropped() {
        _screenShotDroppedCount.incrementAndGet()
    }

    fun onScreenShotSuccessfullyCaptured() {
        _screenShotCaptureCount.incrementAndGet()
    }

    fun onScreenshotCaptureError(error: AnalyticsEvent.ErrorInfo) {
        // Only this one code is also reported as a non-fatal, with a placeholder throwable when
        // the event carries none.
        if (error.code == "583") {
            IBGDiagnostics.reportNonFatal(
                error.throwable ?: UnknownExceptionThrowable("An error happened due to unknown exception", null),
                "Unknown exception happened",
                0
            )
        }
        // Checks if the captured hashMap contains the error code, if not, creates it. Increase the count
        if (!_capturedErrorCodes.containsKey(error.code)) {
            _capturedErrorCodes[error.code] = AtomicInteger()
        }
        // A code seen for the first time gets a counter at zero, which is incremented to one here.
        _capturedErrorCodes[error.code]?.incrementAndGet()
    }

    fun adjustErrorCodes(productsErrorCodes: Map<String, AtomicInteger>) {
        // Replaces the counters for matching codes with the caller's own AtomicInteger objects, so
        // later increments here also change the caller's counters.
        _capturedErrorCodes.putAll(productsErrorCodes)
    }

    /**
     * Create a deep copy of the screenshot analytics.
     */
    fun copy(): ScreenshotAnalytics {
        return ScreenshotAnalytics(
            AtomicInteger(_screenShotCaptureCount.get()),
            AtomicInteger(_screenShotDroppedCount.get()),
            _capturedErrorCodes.mapValues {
                AtomicInteger(it.value.get())
            }.toMutableMap()
        )
    }
}
