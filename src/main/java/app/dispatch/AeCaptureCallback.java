/*
 * Completes an exposure-control future once a capture result shows the wanted AE state for a
 * capture made after a given update id. FocusResetTask supplies the completer and the id.
 */
package app.dispatch;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.camera.CameraLog;

public final class AeCaptureCallback implements CameraSession.CaptureListener {

    public final AeController controller;
    public final long updateId;
    public final CallbackToFutureAdapter.Completer completer;

    public AeCaptureCallback(AeController aeController, long updateId, CallbackToFutureAdapter.Completer completer) {
        this.controller = aeController;
        this.updateId = updateId;
        this.completer = completer;
    }

    @Override // app.dispatch.CameraSession.CaptureListener
    public final boolean onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        AeController aeController = this.controller;
        // intValue unboxes the result, so a result with no AE mode throws NullPointerException
        // here.
        int aeMode = totalCaptureResult.get(CaptureResult.CONTROL_AE_MODE).intValue();
        boolean completed = false;
        // AE mode 5 is the external-flash mode
        boolean externalFlash = aeMode == 5;
        CameraLog.isLoggable(3, "FocusMeteringControl");
        // Both conditions must hold: the external-flash state must equal the controller's
        // precapture flag, and the result must come from a capture after updateId, so results from
        // older requests are ignored.
        if (externalFlash == aeController.precapture && CameraSession.isCaptureAfter(totalCaptureResult, this.updateId)) {
            CameraLog.isLoggable(3, "FocusMeteringControl");
            this.completer.set(null);
            completed = true;
        }
        // True only when this call resolved the future.
        return completed;
    }
}
