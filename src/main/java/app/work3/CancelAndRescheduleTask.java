/*
 * Wraps a target object and a kind code into a no-argument function, and invoke picks its action
 * from the kind. Kind 0 takes the target as a WorkManagerProvider. It cancels the app's jobs in
 * the JobScheduler, resets the scheduled state in the work database, and then passes eligible work
 * to the provider's schedulers again. Kind 1 returns the target itself. Every other kind passes
 * the target to a static method of another class and returns that method's result.
 */
package app.work3;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.renteto.feature.community.item.basicItem.BottomInfoItem2Kt;
import com.renteto.feature.devmode.ui.JiraBugReportActivity;
import com.renteto.feature.guide.v1.SelectLocationExpVH;

import i1.u0_2;

import java.util.ArrayList;
import java.util.Iterator;

import jobscheduling.JobSchedulerHelper;
import jobscheduling.NamespacedJobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelAndRescheduleTask implements Function0 {
    public final int kind;
    public final Object target;

    public CancelAndRescheduleTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WorkManagerProvider provider = (WorkManagerProvider) this.target;
                int tag = JobSchedulerHelper.TAG;
                Context context = provider.context;
                // On API 34 and up, jobs in the namespaced scheduler are cancelled all at once.
                // The loop below still cancels, one by one, the pending jobs that getPendingJobs
                // reports for the system scheduler.
                if (Build.VERSION.SDK_INT >= 34) {
                    NamespacedJobs.getScheduler(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList allJobInfo = JobSchedulerHelper.getPendingJobs(context, jobScheduler);
                // A null or empty list skips the cancel loop, and the database steps still run.
                if (allJobInfo != null && !allJobInfo.isEmpty()) {
                    Iterator it = allJobInfo.iterator();
                    while (it.hasNext()) {
                        JobSchedulerHelper.cancelJob(jobScheduler, ((JobInfo) it.next()).getId());
                    }
                }
                WorkDatabase workDatabase = provider.workDatabase;
                // Runs only after every listed job is cancelled, so scheduleEligibleWork below
                // starts from the reset state and sees no stale job.
                workDatabase.f().resetScheduledState();
                Schedulers.scheduleEligibleWork(provider.configuration, workDatabase, provider.schedulers);
                return Unit.a;
            case 1:
                return this.target;
            case 2:
                return VastAdRenderer.a((VastAdRenderer) this.target);
            case 3:
                return BottomInfoItem2Kt.runAction((Function0) this.target);
            case 4:
                return JiraBugReportActivity.readState((u0_2) this.target);
            default:
                // Any kind outside 0 to 4 lands here.
                return SelectLocationExpVH.findSkipBtn((SelectLocationExpVH) this.target);
        }
    }
}
