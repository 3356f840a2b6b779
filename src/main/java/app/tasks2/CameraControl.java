/*
 * Holds the mutable state that CameraToggleTask and TaskDispatcher share for one camera: the
 * active and pending-open flags, and the completer that a finished open completes or a
 * deactivation fails before nulling it.
 */
package app.tasks2;

import device.CameraDevice;

import executor.TaskExecutor;

import androidx.annotation.NonNull;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import state.StateHolder;

public final class CameraControl {
    public CallbackToFutureAdapter.Completer<Void> completer;
    public final CameraDevice camera;
    public final TaskExecutor executor;
    public final Object lock;
    public StateHolder.Slot stateHolder;
    public boolean isActive = false;
    public boolean pendingOpen = false;

    public CameraControl(@NonNull CameraDevice cameraDevice, @NonNull TaskExecutor taskExecutor) {
        this.lock = new Object();
        this.stateHolder = new StateHolder.Slot();
        this.camera = cameraDevice;
        this.executor = taskExecutor;
    }
}
