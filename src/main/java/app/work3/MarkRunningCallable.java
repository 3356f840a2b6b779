/*
 * Moves one work spec from ENQUEUED to RUNNING in the store and returns true. For any other state
 * it returns false and writes nothing.
 */
package app.work3;

import app.work2.WorkState;

import java.util.concurrent.Callable;

import workmodel.WorkSpecStore;

public final class MarkRunningCallable implements Callable {
    public final WorkRunResult workRunResult;

    public MarkRunningCallable(WorkRunResult workRunResult) {
        this.workRunResult = workRunResult;
    }

    @Override
    public final Object call() {
        WorkRunResult workRunResult = this.workRunResult;
        WorkSpecStore workSpecDao = workRunResult.workSpecDao;
        String workSpecId = workRunResult.workSpecId;
        if (workSpecDao.getState(workSpecId) == WorkState.ENQUEUED) {
            workSpecDao.setState(WorkState.RUNNING, workSpecId);
            // Besides the state change, a start adds one to the attempt count and sets the stop
            // reason to -256, the same value StopReasonMigration gives as the column default.
            workSpecDao.incrementRunAttemptCount(workSpecId);
            workSpecDao.setStopReason(-256, workSpecId);
            return true;
        }
        return false;
    }
}
