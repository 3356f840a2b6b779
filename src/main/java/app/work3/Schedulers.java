/*
 * Hands eligible work from the database to a list of schedulers. Inside one transaction it
 * collects content-URI work and eligible work, marks both as scheduled at the current time, and
 * reads all eligible work. After the transaction, enabled schedulers get the marked list and
 * schedulers that are not enabled get the full list.
 */
package app.work3;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import app.work2.BaseParser;
import app.work2.Logger2;

import workmodel.WorkRecord;
import workmodel.WorkSpecStore;

import java.util.ArrayList;
import java.util.List;

public final class Schedulers {
    public static final int SCHEDULER_ID;

    static {
        SCHEDULER_ID = 0;
        Logger2.tagWithPrefix("Schedulers");
    }

    /**
     * One timestamp is taken for the whole list, so every record in a call shares it. An empty
     * list is left alone without reading the clock.
     */
    public static void setLastScheduledTime(WorkSpecStore workSpecDao, BaseParser baseParser, List list) {
        if (list.size() > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            for (WorkRecord workRecord : (List<WorkRecord>) list) {
                workSpecDao.markScheduled(currentTimeMillis, workRecord.id);
            }
        }
    }

    public static void scheduleEligibleWork(@NonNull androidx.work.a_2 configuration, @NonNull WorkDatabase workDatabase, List<Scheduler> list) {
        ArrayList allEligibleWork;
        ArrayList eligibleWork;
        // A null or empty scheduler list does nothing, not even the database reads.
        if (list != null && list.size() != 0) {
            WorkSpecStore workSpecDao = workDatabase.f();
            // All reads and marks commit together. If a step throws, endTransaction runs without
            // setTransactionSuccessful and the marks roll back.
            workDatabase.beginTransaction();
            try {
                ArrayList contentUriWork = workSpecDao.getContentUriWork();
                setLastScheduledTime(workSpecDao, configuration.d, contentUriWork);
                eligibleWork = workSpecDao.getEligibleWork(configuration.m);
                setLastScheduledTime(workSpecDao, configuration.d, eligibleWork);
                // Content-URI work is appended after the eligible work, so enabled schedulers get
                // both. For example, 3 eligible specs plus 2 content-URI specs give an array of 5.
                eligibleWork.addAll(contentUriWork);
                allEligibleWork = workSpecDao.getAllEligibleWork();
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            // The schedulers are called after endTransaction, outside the transaction.
            if (eligibleWork.size() > 0) {
                WorkRecord[] eligibleArray = (WorkRecord[]) eligibleWork.toArray(new WorkRecord[eligibleWork.size()]);
                for (Scheduler scheduler : list) {
                    if (scheduler.isEnabled()) {
                        scheduler.schedule(eligibleArray);
                    }
                }
            }
            if (allEligibleWork.size() > 0) {
                WorkRecord[] allArray = (WorkRecord[]) allEligibleWork.toArray(new WorkRecord[allEligibleWork.size()]);
                for (Scheduler scheduler : list) {
                    // Schedulers that are not enabled get allEligibleWork instead, which is not
                    // marked here.
                    if (!scheduler.isEnabled()) {
                        scheduler.schedule(allArray);
                    }
                }
            }
        }
    }
}
