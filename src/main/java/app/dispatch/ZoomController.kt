/*
 * Applies zoom through CONTROL_ZOOM_RATIO and tracks at most one waiting completer. setZoomRatio
 * records the ratio and completer, and addRequestOption writes the ratio into outgoing request
 * options. onCaptureResult calls b on the completer once a result's request carries exactly the
 * requested ratio. A newer setZoomRatio or a resetZoom calls d on the pending completer instead.
 */
package app.dispatch

import androidx.concurrent.futures.CallbackToFutureAdapter
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Range
import androidx.annotation.NonNull

/**
 * Zoom implementation that applies the zoom ratio through [CaptureRequest.CONTROL_ZOOM_RATIO].
 */
class ZoomController(val cameraCharacteristics: G.p_2) : ZoomControl.ZoomImpl {
    /**
     * Read once at construction; its bounds back getMinZoom and getMaxZoom.
     */
    val zoomRange: Range<Float>
    /**
     * True only on API 34 or later when the camera lists the zoom override among its available
     * settings overrides.
     */
    var overrideSupported: Boolean = false
    /**
     * Null means that no setZoomRatio call is waiting for a matching result.
     */
    var completer: CallbackToFutureAdapter.Completer<Void>? = null
    /**
     * The ratio that a capture result must match before the completer is signalled.
     */
    var requestedZoomRatio: Float = 1.0f

    /**
     * The current zoom ratio. Default is 1.0f.
     */
    var zoomRatio: Float = 1.0f

    /**
     * supported stays false below API 34, when the key is absent, or when the array lacks the zoom
     * override.
     */
    init {
        var supported = false
        overrideSupported = false
        zoomRange = cameraCharacteristics.a(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
        if (Build.VERSION.SDK_INT >= 34) {
            val keys: IntArray? =
                cameraCharacteristics.b.a.get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES) as IntArray?
            if (keys != null) {
                for (key in keys) {
                    if (key == CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM) {
                        supported = true
                        break
                    }
                }
            }
        }
        overrideSupported = supported
    }

    /**
     * The ratio is always written. The override key is added only when it is supported and the API
     * level is 34 or higher.
     */
    override fun addRequestOption(options: E.a_2.a_3) {
        options.b(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio)
        if (overrideSupported) {
            if (Build.VERSION.SDK_INT >= 34) {
                options.b(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM)
            }
        }
    }

    /**
     * Results that arrive with no completer waiting are ignored. A result whose request has no
     * ratio also leaves the completer waiting.
     */
    override fun onCaptureResult(totalCaptureResult: TotalCaptureResult) {
        if (completer != null) {
            val request: CaptureRequest? = totalCaptureResult.request
            val zoomRatioInRequest: Float? = request?.get(CaptureRequest.CONTROL_ZOOM_RATIO)
            if (zoomRatioInRequest == null) {
                return
            }
            //there is a completer waiting for the request be applied
            //check the latest requestedZoomRatio is the same as the zoom ratio in the call back requests.
            if (requestedZoomRatio == zoomRatioInRequest) {
                completer!!.b(null)
                // Clearing the completer stops later results from signalling it again.
                completer = null
            }
        }
    }

    /**
     * Setting 2.0 and then 3.0 before any matching result calls d on the first completer. Only a
     * result with 3.0 then signals the second.
     */
    override fun setZoomRatio(newZoomRatio: Float, completer_: CallbackToFutureAdapter.Completer<Void>) {
        this.zoomRatio = newZoomRatio
        val previous = completer
        if (previous != null) {
            previous.d(M.l_2.a_2("There is a new zoomRatio being set"))
        }
        requestedZoomRatio = this.zoomRatio
        completer = completer_
    }

    /**
     * Resetting calls d with "Camera is not active." on any waiting completer. requestedZoomRatio
     * is left as it was, which has no effect while no completer waits.
     */
    override fun resetZoom() {
        this.zoomRatio = 1.0f
        if (completer != null) {
            completer!!.d(M.l_2.a_2("Camera is not active."))
            completer = null
        }
    }

    override fun getMinZoom(): Float {
        return zoomRange.lower
    }

    override fun getMaxZoom(): Float {
        return zoomRange.upper
    }

    @NonNull
    override fun getSensorRegion(): Rect {
        // !! throws NullPointerException when the characteristics lack the active array size.
        val sensorRect: Rect? = cameraCharacteristics.a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        return sensorRect!!
    }
}
