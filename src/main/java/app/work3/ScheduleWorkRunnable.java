/*
 * For one WorkKey, asks every scheduler to cancel that work spec id, then runs
 * Schedulers.scheduleEligibleWork so eligible work is handed to the schedulers again.
 */
package app.work3;

import androidx.work.impl.WorkDatabase;

import workmodel.WorkKey;

import java.util.List;

public final class ScheduleWorkRunnable implements Runnable {
    public final androidx.work.a_2 configuration;
    public final List schedulers;
    public final WorkDatabase workDatabase;
    /**
     * Holds the WorkKey, and only its workSpecId is read.
     */
    public final WorkKey workSpec;

    public ScheduleWorkRunnable(List schedulers, WorkKey workKey, androidx.work.a_2 configuration, WorkDatabase workDatabase) {
        this.schedulers = schedulers;
        this.workSpec = workKey;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void run() {
        // Cancelling runs on every scheduler, enabled or not, and always before the scheduling
        // pass.
        for (Scheduler scheduler : (List<Scheduler>) this.schedulers) {
            scheduler.cancelWorkById(this.workSpec.workSpecId);
        }
        Schedulers.scheduleEligibleWork(this.configuration, this.workDatabase, this.schedulers);
    }
}
