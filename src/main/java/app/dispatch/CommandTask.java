/*
 * A Runnable that carries a kind, a target and an argument, and performs one of several deferred
 * operations, chosen by kind, when an executor runs it. Kinds 0 to 6 each cast target and argument
 * to specific types, and any other kind removes a completer from an encoder pipeline. Callers must
 * pair each kind with matching objects or the casts fail at run time. Kind 2 also keeps a shared
 * release counter and shuts down the release executor once the last pending track is released.
 */
package app.dispatch;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.instabug.library.model.Attachment;
import com.renteto.data.PushData;
import com.renteto.feature.push.InnerNotificationHelper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import audiotrack.AudioTrackReleaser;
import com.google.common.base.Preconditions;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import encoder.EncoderPipeline;
import androidx.camera.core.impl.utils.futures.Futures;
import inbox.InboxController;
import playback.ReleaseSignal;
import results.CompletedResult;
import session.CommandResult;
import androidx.media3.common.util.Log;

public final class CommandTask implements Runnable {

    /**
     * Selects the operation in run; values above 6 fall to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public CommandTask(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraSession cameraSession = (CameraSession) this.target;
                // The update id is read when the task runs on the session executor, so the timeout
                // task tracks the update that is current at that moment.
                long updateId = cameraSession.currentUpdateId();
                // Propagates the timeout future's outcome into the caller's completer, so that
                // completer finishes when the new future does.
                Futures.propagate(CallbackToFutureAdapter.getFuture(new SessionTimeoutTask(cameraSession, updateId)), (CallbackToFutureAdapter.Completer) this.argument);
                break;
            case 1:
                ((InboxController) this.target).store.process((String) this.argument);
                break;
            case 2:
                AudioTrack audioTrack = (AudioTrack) this.target;
                ReleaseSignal releaseSignal = (ReleaseSignal) this.argument;
                try {
                    audioTrack.flush();
                    // Flush, then release; the break leaves the switch only after the finally
                    // block has run.
                    audioTrack.release();
                    break;
                } finally {
                    // Runs even if flush or release throws, so anything waiting on the signal is
                    // not left waiting because of an exception here.
                    releaseSignal.open();
                    synchronized (AudioTrackReleaser.releaseLock) {
                        // The count is decremented under the shared lock; at zero the executor is
                        // shut down and cleared. For example, two queued releases keep it alive
                        // until the second one finishes (2, then 1, then 0).
                        int remaining = AudioTrackReleaser.pendingReleaseCount - 1;
                        AudioTrackReleaser.pendingReleaseCount = remaining;
                        if (remaining == 0) {
                            AudioTrackReleaser.releaseExecutor.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
            case 3:
                CompletedResult completedResult = (CompletedResult) this.target;
                CommandResult commandResult;
                try {
                    // never taken; keeps the checked catch clauses below legal
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    commandResult = (CommandResult) completedResult.value;
                    Preconditions.checkNotNull(commandResult, "SessionResult must not be null");
                } catch (CancellationException e) {
                    Log.w("CommandTask", "Custom command cancelled", e);
                    // A cancelled command reports result code 1 instead of failing.
                    commandResult = new CommandResult(1);
                } catch (ExecutionException | InterruptedException e2) {
                    Log.w("CommandTask", "Custom command failed", e2);
                    // Other failures report result code -1.
                    commandResult = new CommandResult(-1);
                }
                Bundle extras = commandResult.extras;
                ((ResultReceiver) this.argument).send(commandResult.resultCode, extras);
                break;
            case 4:
                com.inmobi.media.f1_2.b((com.inmobi.media.k_2) this.target, (String) this.argument);
                break;
            case 5:
                com.instabug.bug.view.reporting.c_2.e((com.instabug.bug.view.reporting.c_2) this.target, (Attachment) this.argument);
                break;
            case 6:
                // Shows the notification for the push payload over the given activity.
                InnerNotificationHelper.showNotification((Activity) this.target, (PushData) this.argument);
                break;
            default:
                ((EncoderPipeline) this.target).pendingCompleters.remove((CallbackToFutureAdapter.Completer) this.argument);
                break;
        }
    }
}
