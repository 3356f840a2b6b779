/*
 * A Runnable that holds three values, and its kind code picks the job it does. Kind 0 finishes a
 * work run. It waits for the run's future, uses its Boolean as the reschedule flag, removes the
 * runner from the WorkProcessor if it is still the registered one, and notifies every execution
 * listener under the processor's lock. Kind 1 builds a track label and hands it, with a source
 * key, to a notifier's listener. Any other kind posts a DispatchRunnable3 to an executor unless
 * the future owner is in ERROR.
 */
package app.work3;

import app.ads.DispatchRunnable3;
import app.work2.Logger2;

import diagnostics.Reporter;

import futures.ListenableHolder;

import app.rx.Single;
import app.rx.TrackLabel;

import pipeline.FutureOwner;
import pipeline.StateObserver;

import source.SourceInfo;

import tracks.TrackNotifier;

import workmodel.WorkKey;
import workmodel.WorkKeys;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ExecutionRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkProcessor workProcessor = (WorkProcessor) this.first;
                ListenableHolder.WrappedFuture innerFuture = (ListenableHolder.WrappedFuture) this.second;
                WorkRunResult workRunResult = (WorkRunResult) this.third;
                // Starts as true, so an interrupted or failed future still reports that the work
                // needs rescheduling.
                boolean needsReschedule = true;
                try {
                    // get blocks this thread until the delegate future completes.
                    Object obj = innerFuture.delegate.get();
                    needsReschedule = ((Boolean) obj).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                // The lookup, the removal and the listener calls all happen under one hold of the
                // lock, so another lock holder cannot see the runner removed before the listeners
                // are told.
                synchronized (workProcessor.lock) {
                    WorkKey workGenerationalId = WorkKeys.from(workRunResult.workSpec);
                    String workSpecId = workGenerationalId.workSpecId;
                    WorkRunResult removed = workProcessor.findRunner(workSpecId);
                    // This is an identity check: a newer runner registered under the same id is
                    // left in place.
                    if (removed == workRunResult) {
                        workProcessor.removeRunner(workSpecId);
                    }
                    Logger2.getInstance();
                    // Listeners run on this thread while the lock is still held.
                    for (ExecutionListener workSpecExecutionListener : (ArrayList<ExecutionListener>) workProcessor.executionListeners) {
                        workSpecExecutionListener.onExecuted(workGenerationalId, needsReschedule);
                    }
                }
                return;
            case 1:
                TrackNotifier notifier = (TrackNotifier) this.first;
                SourceInfo.Key sourceKey = (SourceInfo.Key) this.third;
                TrackLabel label = ((Single.Builder) this.second).build();
                notifier.listener.notifyTracks(label, sourceKey);
                return;
            default:
                StateObserver observer = (StateObserver) this.third;
                FutureOwner futureOwner = ((FutureOwner.Callback) this.first).owner;
                // Nothing is dispatched once the owner has reached ERROR.
                if (futureOwner.state != FutureOwner.State.ERROR) {
                    try {
                        ((Executor) this.second).execute(new DispatchRunnable3(observer, 6));
                        return;
                    } catch (RejectedExecutionException rejected) {
                        // A rejected execution is reported with the owner's label and does not
                        // propagate.
                        Reporter.report(futureOwner.label);
                    }
                }
                return;
        }
    }
}
