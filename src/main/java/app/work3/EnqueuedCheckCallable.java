/*
 * Returns true when a WorkRunResult's spec is not ENQUEUED, or when it is ENQUEUED, periodic or
 * already retried, and its next run time is still in the future. It returns false otherwise.
 */
package app.work3;

import app.work2.Logger2;
import app.work2.WorkState;

import java.util.concurrent.Callable;

import workmodel.WorkRecord;

public final class EnqueuedCheckCallable implements Callable {
    public final WorkRunResult workRunResult;

    public EnqueuedCheckCallable(WorkRunResult workRunResult) {
        this.workRunResult = workRunResult;
    }

    @Override
    public final Object call() {
        boolean result = false;
        WorkRunResult workRunResult = this.workRunResult;
        WorkRecord workSpec = workRunResult.workSpec;

        if (workSpec.state != WorkState.ENQUEUED) {
            int tag = WorkRunLog.TAG;
            Logger2.getInstance();
            return true;
        }

        // The state is already ENQUEUED here, so this returns false for a one-time spec with no
        // attempts yet, without checking its run time.
        if (!workSpec.isPeriodic() && (workSpec.state != WorkState.ENQUEUED || workSpec.runAttemptCount <= 0)) {
            return Boolean.FALSE;
        }

        // For example, a retry due at 10,000 ms that is checked at 9,000 ms gives true, and the
        // same retry checked at 10,000 ms gives false.
        if (System.currentTimeMillis() < workSpec.nextRunTime()) {
            Logger2 logger = Logger2.getInstance();
            int tag = WorkRunLog.TAG;
            result = true;
        }

        return result;
    }
}
