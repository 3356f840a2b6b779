/*
 * Completes one task with whichever of two tasks finishes first. Both tasks share a single
 * continuation, whose trySet calls let only the first outcome stick. A shared flag and token let
 * the cancellation of both tasks cancel the result.
 */
package app.tasks3;

import app.executors.TaskExecutor;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 让两个任务竞速，结果任务取最先完成的任务的结果或异常
 * 
 * <ul>
 * <li>先完成的任务成功时，返回其结果</li>
 * <li>先完成的任务抛出异常时，结果任务以该异常失败</li>
 * <li>两个任务都被取消时，结果任务也被取消</li>
 * </ul>
 */
public final class TaskRace
{
    public static final TaskExecutor serialExecutor = new TaskExecutor();

    public static <T> Task<T> race(Task<T> a, Task<T> b)
    {
        CancellationTokenSource cts = new CancellationTokenSource();
        // The result task is tied to cts, so cancelling the token cancels it.
        TaskCompletionSource<T> tcs = new TaskCompletionSource<>(cts.getToken());
        AtomicBoolean completed = new AtomicBoolean(false);
        TaskRaceContinuation continuation = new TaskRaceContinuation(tcs, completed, cts);

        a.continueWithTask(serialExecutor, continuation);
        b.continueWithTask(serialExecutor, continuation);

        return tcs.getTask();
    }
}
