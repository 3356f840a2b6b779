/*
 * Kind 0 completes a Callback2 with a null result. Every other kind treats the target as an
 * EmptyTaskState and queues a SavedListSyncTask on the background executor.
 */
package app.ads;


import concurrent.BackgroundExecutor2;
import app.misc.SavedListSyncTask;
import app.startup2.EmptyTaskState;
import app.ads2.PrebidAdLoader;


public final class EndAllTracesTask implements Runnable {
    public final int type;
    public final Object target;

    public EndAllTracesTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.type) {
            case 0:
                ((PrebidAdLoader.Callback2) this.target).onResult(null);
                return;
            default:
                ((EmptyTaskState) this.target).getClass();
                BackgroundExecutor2.executor.execute(new SavedListSyncTask(0));
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
