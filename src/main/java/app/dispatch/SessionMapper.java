/*
 * A future-chain step that ignores its input and builds a capture task from the session
 * controller's config, using the stored capture mode, flash mode and flash type.
 */
package app.dispatch;

import executors.ExecutorRef;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import results.ResultFuture;

public final class SessionMapper implements AsyncFunction {

    public final CameraSession session;
    public final int captureMode;
    public final int flashMode;
    public final int flashType;

    public SessionMapper(CameraSession cameraSession, int captureMode, int flashMode, int flashType) {
        this.session = cameraSession;
        this.captureMode = captureMode;
        this.flashMode = flashMode;
        this.flashType = flashType;
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final ResultFuture apply(Object obj) {
        CameraController cameraController = this.session.controller;
        // The config is built when apply runs, so it reflects the controller's state at the moment
        // the chain reaches this step.
        CameraController.CaptureConfig captureConfig = cameraController.buildConfig(this.captureMode, this.flashMode, this.flashType);
        ExecutorRef executor = cameraController.executor;
        // Returns an already-completed future, so the next step in the chain can run without
        // waiting.
        return Futures.immediateFuture(new CameraController.CaptureTask(captureConfig, executor, this.flashMode));
    }
}
