/*
 * Orders posted runnables by wrapping each in AdHelper and chaining it onto the previous tail with
 * continueWithTask. Each step starts only after the prior chained task completes, and the lock
 * stops concurrent posts from chaining onto the same tail.
 */
package app.tasks3;

import app.dispatch.AdHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * 把提交的任务按顺序串联在同一条任务链上执行
 */
public final class SerialExecutor implements Executor
{
    public final ExecutorService executor;
    public Task<?> tail;
    public final Object lock = new Object();

    public SerialExecutor(ExecutorService executor)
    {
        this.executor = executor;
        this.tail = Tasks.forResult(null);
    }
    
    public Task<Void> post(final Runnable r) {
        synchronized (lock) 
        {
            return (Task<Void>) (tail = tail.continueWithTask(executor, new AdHelper(r, 2)));
        }
    }

    @Override
    public void execute(Runnable command) {
        // Bypasses the chain: commands run directly on the executor with no ordering.
        executor.execute(command);
    }
}
