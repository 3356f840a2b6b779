/*
 * Lazily created process-wide thread pool for tile download tasks, backed by a bounded queue of
 * 300 pending tasks. Callers submit work through getExecutor, and clearAllTasks drops work that
 * has not yet started.
 */
package com.renteto.feature.map.precipitation.cache;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TileDownloadExecutor {
    private ThreadPoolExecutor mExecutor;
    private ArrayBlockingQueue<Runnable> mWorkQueue;
    private static TileDownloadExecutor mInstance = null;
    private static final int BLOCKINGQUEUE_NUM = 300;
    private static final int THREAD_POOL_SIZE = 10;

    private TileDownloadExecutor() {
        mWorkQueue = new ArrayBlockingQueue<>(BLOCKINGQUEUE_NUM);
        int core = THREAD_POOL_SIZE;
        // With fewer than 3 CPUs the pool keeps 2 core threads, otherwise 10.
        if (Runtime.getRuntime().availableProcessors() < 3) {
            core = 2;
        }
        // A thread beyond the core count is only started once the queue holds 300 tasks, and it
        // exits after 1.2 s idle. After that, the default abort policy throws
        // RejectedExecutionException on execute.
        mExecutor = new ThreadPoolExecutor(core, core + 1, 1200L, TimeUnit.MILLISECONDS, mWorkQueue);
    }

    public static TileDownloadExecutor getInstance() {
        if (mInstance == null) {
            synchronized (TileDownloadExecutor.class) {
                if (mInstance == null) {
                    mInstance = new TileDownloadExecutor();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only queued tasks are discarded, and purge also drops cancelled futures. Tasks that are
     * already running keep going.
     */
    public void clearAllTasks() {
        if (mWorkQueue != null) {
            mWorkQueue.clear();
        } else {
            mWorkQueue = new ArrayBlockingQueue<>(BLOCKINGQUEUE_NUM);
        }
        if (mExecutor != null) {
            mExecutor.purge();
        } else {
            // This fallback pool has a fixed 10 threads regardless of CPU count, unlike the
            // constructor's sizing.
            mExecutor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE, 1200L, TimeUnit.MILLISECONDS, mWorkQueue);
        }
    }

    public ThreadPoolExecutor getExecutor() {
        return mExecutor;
    }

}
