/*
 * Runnable whose kind number picks one of two actions on its target. Kind 0 fails a banner wrapper
 * with error code -1 for a missing ad unit id, and kind 1 sets an AtomicBoolean to true. Any other
 * kind does nothing.
 */
package app.ads2;



import com.almevia.android.ads.AdError;



import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public SwitchTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.taskId) {
            // The target must be a BannerAdWrapper for kind 0 and an AtomicBoolean for kind 1,
            // otherwise the cast throws ClassCastException.
            case 0:
                ((BannerAdWrapper) obj).onAdLoadFailed(new AdError(-1, "ad_unit_id is required"));
                return;
            case 1:
                ((AtomicBoolean) obj).set(true);
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
