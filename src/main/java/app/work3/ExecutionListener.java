/*
 * Callback told when the work for a WorkKey has finished executing, with a flag saying whether it
 * needs rescheduling.
 */
package app.work3;

import androidx.annotation.NonNull;

import workmodel.WorkKey;

public interface ExecutionListener {
    void onExecuted(@NonNull WorkKey workGenerationalId, boolean needsReschedule);
}
