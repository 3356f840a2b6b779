/*
 * Builds the future for an on-screen flash start. When the adapter attaches a completer, the work
 * moves to the shared default executor through TaskRunner kind 0, together with the flash handler
 * and the completer reference.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import executors.SharedExecutors;

public final class FlashStartResolver implements CallbackToFutureAdapter.Resolver {

    public final CameraController.FlashHandler flashHandler;
    public final AtomicReference completerRef;

    public FlashStartResolver(CameraController.FlashHandler flashHandler, AtomicReference atomicReference) {
        this.flashHandler = flashHandler;
        this.completerRef = atomicReference;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraController.FlashHandler flashHandler = this.flashHandler;
        // Runs off the caller's thread; TaskRunner receives both the shared reference and this
        // future's completer.
        SharedExecutors.defaultExecutor().execute(new TaskRunner(flashHandler, this.completerRef, completer, 0));
        // Tag string used in the future's description.
        return "OnScreenFlashStart";
    }
}
