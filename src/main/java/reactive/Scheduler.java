/*
 * Runs work on workers that subclasses create, either once or at a fixed rate. One-shot work is
 * wrapped in a ScheduledRunnable on a fresh worker, so finishing or disposing it disposes that
 * worker. Periodic work goes through Worker.schedulePeriodically, where a PeriodicTask reschedules
 * itself after each run and swaps each new handle into a shared SequentialDisposable. Due times
 * come from the wall clock in nanoseconds, and a jump larger than DRIFT_TOLERANCE_NANOS rebases
 * the schedule on the current time.
 */
package reactive;

import app.webview2.BaseDecoder;
import disposable.Disposable;
import disposal.DisposableHelper;
import disposal.EmptyDisposable;
import disposal.SequentialDisposable;
import errors.ExceptionHelper;
import executors.ExecutorWorker;
import operators.DispatchSource;
import operators.IntervalSource;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    /**
     * Read once at class load from system property rx2.scheduler.drift-tolerance in minutes; the
     * default 15 becomes 900,000,000,000 ns.
     */
    public static final long DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());

    /**
     * Periodic wrapper whose dispose also disposes its worker; the volatile flag lets a dispose
     * from another thread make later ticks skip the delegate.
     */
    public static final class DisposableTask implements Disposable, Runnable {
        public volatile boolean disposed;
        public final IntervalSource.IntervalTick delegate;
        public final Worker worker;

        public DisposableTask(IntervalSource.IntervalTick delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            if (!this.disposed) {
                try {
                    this.delegate.run();
                } catch (Throwable error) {
                    BaseDecoder.rethrowFatal(error);
                    // The worker is disposed before the error propagates, so a failing tick tears
                    // down its worker first.
                    this.worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(error);
                }
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        public Thread runner;
        public final Runnable runnable;
        public final Worker worker;

        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            this.runner = Thread.currentThread();
            try {
                this.runnable.run();
            } finally {
                // Disposing before clearing runner makes this call take the own-thread branch of
                // dispose for an ExecutorWorker, and the finally runs even when the runnable
                // throws.
                dispose();
                this.runner = null;
            }
        }

        @Override
        public void dispose() {
            // When disposed from its own thread, an executor worker only shuts down its executor
            if (this.runner != Thread.currentThread() || !(this.worker instanceof ExecutorWorker)) {
                this.worker.dispose();
                return;
            }
            ExecutorWorker scheduledExecutorPool = (ExecutorWorker) this.worker;
            if (!scheduledExecutorPool.disposed) {
                scheduledExecutorPool.disposed = true;
                scheduledExecutorPool.executor.shutdown();
            }
        }

        @Override
        public boolean isDisposed() {
            return this.worker.isDisposed();
        }
    }

    public abstract Worker createWorker();

    public static abstract class Worker implements Disposable {
        public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit);

        /**
         * Fixed-rate driver: after each run it targets startTime + executionCount * period and
         * reschedules itself for the remaining delay.
         */
        public final class PeriodicTask implements Runnable {
            public final Object decoratedRun;
            public long executionCount;
            public long lastNow;
            public final long periodNanos;
            public final SequentialDisposable sequential;
            public long startTime;

            public PeriodicTask(long firstStartInNanos, Runnable decoratedRun, long firstNowNanos, SequentialDisposable sequential, long periodInNanos) {
                this.decoratedRun = decoratedRun;
                this.sequential = sequential;
                this.periodNanos = periodInNanos;
                this.lastNow = firstNowNanos;
                this.startTime = firstStartInNanos;
            }

            @Override
            public void run() {
                ((Runnable) this.decoratedRun).run();
                // Checked after the run, so a task disposed during its own run is not queued
                // again.
                if (!this.sequential.isDisposed()) {
                    TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                    long nowNanos = timeUnit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                    long tolerance = Scheduler.DRIFT_TOLERANCE_NANOS;
                    long lastNow = this.lastNow;
                    long period = this.periodNanos;
                    long nextNanos;
                    // Keep the fixed-rate schedule unless the clock drifted beyond the tolerance
                    if (nowNanos + tolerance >= lastNow && nowNanos < lastNow + period + tolerance) {
                        long startTime = this.startTime;
                        long count = this.executionCount + 1;
                        this.executionCount = count;
                        // Example: start 10 s, period 2 s, third run: count 3 gives 16 s; running
                        // at 15.9 s leaves a 0.1 s delay, so lateness does not pile up.
                        nextNanos = (count * period) + startTime;
                    } else {
                        // Example: period 1 s and a 20-minute forward jump, past the 15-minute
                        // default: next becomes now + 1 s and startTime moves back count periods
                        // so later runs count from there.
                        nextNanos = nowNanos + period;
                        long count = this.executionCount + 1;
                        this.executionCount = count;
                        this.startTime = nextNanos - (period * count);
                    }
                    this.lastNow = nowNanos;
                    // Each new handle replaces the last in sequential, so the handle from
                    // schedulePeriodically always leads to the latest scheduled run.
                    DisposableHelper.replace(this.sequential, Worker.this.schedule(this, nextNanos - nowNanos, timeUnit));
                }
            }
        }

        public final Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // first holds the initial scheduling handle inside sd; PeriodicTask later overwrites
            // sd with each reschedule, and sd is what the caller gets.
            SequentialDisposable first = new SequentialDisposable();
            SequentialDisposable sd = new SequentialDisposable();
            sd.lazySet(first);
            long periodInNanoseconds = unit.toNanos(period);
            long now = TimeUnit.NANOSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            // First due time is now plus the initial delay: now 1,000 ms with delay 500 ms gives
            // 1,500,000,000 ns.
            Disposable d = schedule(new PeriodicTask(now + unit.toNanos(initialDelay), run, now, sd, periodInNanoseconds), initialDelay, unit);
            // EmptyDisposable.INSTANCE from the worker is handed back as is and both containers
            // are dropped.
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }
            DisposableHelper.replace(first, d);
            return sd;
        }

        public void scheduleNow(DispatchSource.DispatchTask run) {
            schedule(run, 0, TimeUnit.NANOSECONDS);
        }
    }

    public Disposable schedule(Runnable run) {
        return schedule(run, TimeUnit.NANOSECONDS);
    }

    public Disposable schedule(Runnable run, TimeUnit unit) {
        // Each call makes a new worker; the returned task disposes it after the run or when the
        // caller disposes the handle.
        Worker w = createWorker();
        ScheduledRunnable task = new ScheduledRunnable(run, w);
        w.schedule(task, 0, unit);
        return task;
    }

    public Disposable schedulePeriodicallyDirect(IntervalSource.IntervalTick run, long initialDelay, long period, TimeUnit unit) {
        Worker w = createWorker();
        DisposableTask task = new DisposableTask(run, w);
        // The DisposableTask is returned instead of the periodic handle, so disposing the result
        // flags it and disposes the whole worker.
        Disposable d = w.schedulePeriodically(task, initialDelay, period, unit);
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }
        return task;
    }
}
