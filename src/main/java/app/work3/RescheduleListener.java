/*
 * An ExecutionListener that, for each finished piece of work, queues a ScheduleWorkRunnable on the
 * task executor with its schedulers, configuration and database. Cancelling and scheduling again
 * therefore run on that executor, not inside the listener call.
 */
package app.work3;

import androidx.work.impl.WorkDatabase;

import app.work.OrderedExecutor;

import taskexec.WorkTaskExecutor;

import workmodel.WorkKey;

import java.util.List;

public final class RescheduleListener implements ExecutionListener {
    public final androidx.work.a_2 configuration;
    public final List schedulers;
    public final WorkTaskExecutor taskExecutor;
    public final WorkDatabase workDatabase;

    public RescheduleListener(WorkTaskExecutor taskExecutor, List schedulers, androidx.work.a_2 configuration, WorkDatabase workDatabase) {
        this.taskExecutor = taskExecutor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkKey workKey, boolean needsReschedule) {
        ((OrderedExecutor) this.taskExecutor).execute(new ScheduleWorkRunnable(this.schedulers, workKey, this.configuration, this.workDatabase));
    }
}
