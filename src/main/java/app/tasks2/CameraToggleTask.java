/*
 * Applies a requested active or inactive state to a CameraControl, and does work only when that
 * state actually changes. Activating while pendingOpen is set starts the camera action and clears
 * the flag; when the action finishes, TaskDispatcher code 0 runs on the control's executor and
 * completes the stored completer. Deactivating fails any stored completer with an
 * InactiveCameraException and clears it. Activating without a pending open only records the new
 * state.
 */
package app.tasks2;

import app.dispatch.ActionAdapter;
import device.CameraDevice;

import capture.CameraErrors;

import androidx.camera.core.impl.utils.futures.Futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraToggleTask implements Runnable {
    public final boolean active;
    public final CameraControl value;

    public CameraToggleTask(CameraControl cameraControl, boolean active) {
        this.value = cameraControl;
        this.active = active;
    }

    @Override
    public final void run() {
        boolean active = this.active;
        CameraControl cameraControl = this.value;
        if (cameraControl.isActive != active) {
            cameraControl.isActive = active;
            if (active) {
                if (cameraControl.pendingOpen) {
                    CameraDevice cameraDevice = cameraControl.camera;
                    // nonCancellationPropagating keeps a cancel of the wrapped future from
                    // reaching the camera action itself.
                    Futures.nonCancellationPropagating(CallbackToFutureAdapter.getFuture(new ActionAdapter(cameraDevice, 0))).addListener(new TaskDispatcher(cameraControl, 0), cameraControl.executor);
                    cameraControl.pendingOpen = false;
                    return;
                }
                return;
            }
            CameraErrors.InactiveCameraException inactiveCameraException = new CameraErrors.InactiveCameraException("The camera control has became inactive.");
            CallbackToFutureAdapter.Completer<Void> completer = cameraControl.completer;
            if (completer != null) {
                completer.fail(inactiveCameraException);
                cameraControl.completer = null;
            }
        }
    }
}
