/*
 * A Callable that holds up to three values, and its constructor fixes which work call does. Kind 0
 * is built from a WorkProcessor. It copies the dependencies of one work spec id into the list the
 * caller supplied, then returns that spec read from the same database. Kind 1 passes its three
 * values to kd_2.a and returns the result.
 */
package app.work3;

import androidx.work.impl.WorkDatabase;

import com.inmobi.media.N4_2;
import com.inmobi.media.kd_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import workmodel.DependencyStore;

public final class DatabaseQueryCallable implements Callable {

    public final int kind;
    public final Object source;
    public final Object extra;
    public final String key;

    /**
     * The caller keeps its reference to this list, because call adds the dependencies to it rather
     * than returning them.
     */
    public DatabaseQueryCallable(WorkProcessor workProcessor, ArrayList dependencies, String workSpecId) {
        this.kind = 0;
        this.source = workProcessor;
        this.extra = dependencies;
        this.key = workSpecId;
    }

    public DatabaseQueryCallable(kd_2 target, String key, N4_2 entry) {
        this.kind = 1;
        this.source = target;
        this.key = key;
        this.extra = entry;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                WorkDatabase workDatabase = ((WorkProcessor) this.source).workDatabase;
                DependencyStore dependencyDao = workDatabase.g();
                String workSpecId = this.key;
                ArrayList dependencies = dependencyDao.getDependencies(workSpecId);
                ((ArrayList) this.extra).addAll(dependencies);
                return workDatabase.f().getWorkSpec(workSpecId);
            default:
                return kd_2.a((kd_2) this.source, this.key, (N4_2) this.extra);
        }
    }
}
