/*
 * Replaces the AE controller's capture listener with a new one for the new precapture setting, and
 * fails the future if the camera is inactive.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import core.CameraCommand;

public final class FocusResetTask implements Runnable {

    public final AeController controller;
    public final boolean enabled;
    public final CallbackToFutureAdapter.Completer completer;

    public FocusResetTask(AeController aeController, boolean enabled, CallbackToFutureAdapter.Completer completer) {
        this.controller = aeController;
        this.enabled = enabled;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AeController aeController = this.controller;
        boolean enabled = this.enabled;
        CallbackToFutureAdapter.Completer completer = this.completer;
        CameraSession cameraSession = aeController.session;
        AeCaptureCallback previousCallback = aeController.captureCallback;
        // The old listener is detached first, so it cannot complete anything after the flag
        // changes.
        cameraSession.captureCallbacks.listeners.remove(previousCallback);
        // The flag is stored even when the camera is inactive.
        aeController.precapture = enabled;
        if (!aeController.active) {
            // When the camera is inactive, the future fails with a cancellation exception and no
            // listener is added.
            completer.setException(new CameraCommand.CanceledException("Camera is not active."));
            return;
        }
        // Taking the id now makes the new callback ignore results from captures issued before this
        // reset.
        long updateId = aeController.session.currentUpdateId();
        AeCaptureCallback captureCallback = new AeCaptureCallback(aeController, updateId, completer);
        aeController.captureCallback = captureCallback;
        aeController.session.addCaptureListener(captureCallback);
    }
}
