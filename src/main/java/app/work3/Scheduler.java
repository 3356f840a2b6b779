/*
 * The contract for a backend that schedules work specs, cancels one by id, and reports whether it
 * is enabled.
 */
package app.work3;

import androidx.annotation.NonNull;

import workmodel.WorkRecord;

public interface Scheduler {
    void cancelWorkById(@NonNull String workSpecId);

    boolean isEnabled();

    void schedule(@NonNull WorkRecord... workSpecs);
}
