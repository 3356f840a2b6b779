/*
 * One Runnable type carries two unrelated jobs, and the constructor used picks which. Type 0
 * passes the fixed b_2.k result to the session's logEvent and then hands it to an acknowledge
 * listener. Type 1 looks up a work spec by id in the work processor. If that spec has constraints,
 * the runnable records it as pending in the sync context, launches a job for it and stores the job
 * under the same id.
 */
package app.billing;

import app.work3.WorkProcessor;
import app.work3.WorkRunResult;

import com.renteto.feature.subscription.ui.ipa.AcknowledgeListener;

import constraints.JobLauncher;

import kotlinx.coroutines.Job;

import scheduler.SyncContext;

import workmodel.WorkKeys;
import model.WorkSpec;

public final class BillingTaskRunnable implements Runnable {


    /**
     * Holds a BillingSession for type 0 and a work spec id String for type 1. The cast in run is
     * only valid when it matches type.
     */
    public final Object target;

    public final Object argument;

    public final int type;

    /**
     * Sets type 0, and run then casts argument to the acknowledge listener.
     */
    public BillingTaskRunnable(BillingSession target,
                               AcknowledgeListener argument) {
        type = 0;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Sets type 1, with the sync context as argument and the work spec id as target.
     */
    public BillingTaskRunnable(SyncContext argument, String target) {type = 1;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        // type is final and only these two constructors set it, so the default branch always means
        // type 1.
        switch (type) {
            case 0 -> {
                BillingSession client = (BillingSession) target;
                com.android.billingclient.api.BillingResult billingResult =
                    com.android.billingclient.api.b_2.k;
                client.logEvent(
                    BillingResults.buildLogEvent(
                        24,
                        3,
                        billingResult)
                );

                ((AcknowledgeListener) argument).onAcknowledgeResult(
                    billingResult);
            }
            default -> {
                SyncContext ctx = (SyncContext) this.argument;
                WorkProcessor processor = ctx.workManager.processor;
                final String workSpecId = (String) target;

                final WorkSpec workSpec;
                // The processor's lock is held only for the lookup. A missing run result leaves
                // workSpec null, and nothing is scheduled.
                synchronized (processor.lock) {
                    WorkRunResult result =
                        processor.getWorkRunResult(workSpecId);

                    if (result != null) {
                        workSpec = result.workSpec;
                    } else {
                        workSpec = null;
                    }
                }

                if (workSpec != null && workSpec.hasConstraints()) {
                    // The pending spec and its job are stored under ctx.lock together, so any
                    // other holder of that lock sees both entries or neither.
                    synchronized (ctx.lock) {
                        ctx.pendingSpecs.put(
                            WorkKeys.idOf(workSpec),
                            workSpec
                        );
                        final Job job =
                            JobLauncher
                                .launch(
                                    ctx.workConstraints,
                                    workSpec,
                                    ctx.executor.getDispatcher(),
                                    ctx
                                );

                        ctx.jobs.put(
                            WorkKeys.idOf(workSpec),
                            job
                        );
                    }
                }
            }
        }
    }
}
