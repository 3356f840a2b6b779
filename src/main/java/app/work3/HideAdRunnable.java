/*
 * A Runnable that holds two values, and its kind code picks the action. Kind 0 tells each of a
 * WorkProcessor's execution listeners, under its lock, that the work with the given key finished
 * and needs no rescheduling. Kind 1 runs a task and reports any Exception to the owner of a
 * SafeExecutor.Task before rethrowing it. The other kinds forward to an annotation view, hide an
 * ad card with a reason, hand a Surface to a session's consumer, or deliver a state update to an
 * observer.
 */
package app.work3;

import app.ads.AdsHiddenReason;
import app.helpers.SafeExecutor;

import android.view.Surface;

import com.instabug.chat.annotation.AnnotationView;
import com.renteto.feature.newslist.cardWidgets.AdListCardView;

import pipeline.StateObserver;
import pipeline.StateUpdate;

import surface.SurfaceConsumer;
import surface.SurfaceSession;

import workmodel.WorkKey;

import java.util.ArrayList;

public final class HideAdRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public HideAdRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkProcessor workProcessor = (WorkProcessor) this.first;
                WorkKey workGenerationalId = (WorkKey) this.second;
                // Notification happens under the processor's lock, the same lock that
                // ExecutionRunnable holds for its listener calls.
                synchronized (workProcessor.lock) {
                    for (ExecutionListener workSpecExecutionListener : (ArrayList<ExecutionListener>) workProcessor.executionListeners) {
                        workSpecExecutionListener.onExecuted(workGenerationalId, false);
                    }
                }
                return;
            case 1:
                Runnable task = (Runnable) this.first;
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    ((SafeExecutor.Task) this.second).owner.reportError(e);
                    // This is a precise rethrow: the try body can throw only unchecked exceptions,
                    // so rethrowing e needs no throws clause. The executing thread still sees the
                    // failure.
                    throw e;
                }
            case 2:
                AnnotationView.a((AnnotationView) this.first, (com.instabug.chat.annotation.d_2) this.second);
                return;
            case 3:
                AdListCardView.hideAdFromDialog((AdListCardView) this.first, (AdsHiddenReason) this.second);
                return;
            case 4:
                ((SurfaceConsumer) ((SurfaceSession) this.first).callbacks.consumer).setSurface((Surface) this.second);
                return;
            // Any kind above 4 delivers the update.
            default:
                ((StateObserver) this.first).onUpdate((StateUpdate) this.second);
                return;
        }
    }
}
