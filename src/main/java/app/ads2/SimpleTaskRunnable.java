package app.ads2;



import com.almevia.android.ads.AdError;






/**
 * Runnable with one target and no argument; taskId picks the action and the expected target type.
 */
public final class SimpleTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public SimpleTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((AppOpenAdWrapper) this.target).onAdLoadFailed(new AdError(-1, "ad_unit_id is required"));
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
