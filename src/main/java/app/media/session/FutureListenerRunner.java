/*
 * Runs a queued task from the manager and attaches an AdLogger listener to the AsyncResult it
 * returns. The manager, both flags and the camera identity are handed to that listener.
 */
package app.media.session;

import java.util.concurrent.atomic.AtomicBoolean;

import async.AsyncResult;
import async.InlineExecutor;

public final class FutureListenerRunner implements Runnable {
    public final ImageSizeCache manager;
    public final ImageSizeCache.QueuedTask task;
    public final AtomicBoolean firstFlag;
    public final ImageSizeCache.CameraIdentity identity;
    public final AtomicBoolean secondFlag;

    public FutureListenerRunner(ImageSizeCache imageSizeCache, ImageSizeCache.QueuedTask task, AtomicBoolean atomicBoolean, ImageSizeCache.CameraIdentity cameraIdentity, AtomicBoolean atomicBoolean2) {
        this.manager = imageSizeCache;
        this.task = task;
        this.firstFlag = atomicBoolean;
        this.identity = cameraIdentity;
        this.secondFlag = atomicBoolean2;
    }

    @Override
    public final void run() {
        ImageSizeCache imageSizeCache = this.manager;
        AsyncResult<?> run = this.task.run();
        AtomicBoolean atomicBoolean = this.firstFlag;
        ImageSizeCache.CameraIdentity cameraIdentity = this.identity;
        AtomicBoolean atomicBoolean2 = this.secondFlag;
        // The listener gets the same AtomicBoolean instances that were given to the constructor,
        // so any flag it changes is visible to whoever created this runner.
        // InlineExecutor.INSTANCE is the executor the listener is registered with.
        run.addListener(new AdLogger(imageSizeCache, atomicBoolean, cameraIdentity, atomicBoolean2), InlineExecutor.INSTANCE);
    }
}
