package app.ads;

import androidx.work.WorkerParameters;

import app.work3.StartToken;
import app.work3.WorkLauncher;

import com.renteto.data.card.NativeAdCard;

/**
 * Kind 0 clears syncing state and the pending timeout. Any other kind starts work with the given
 * token and runtime extras.
 */
public final class WorkRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public WorkRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        // Every kind other than 0 takes this branch and starts work.
        if (this.kind != 0) {
            ((WorkLauncher) this.first).processor.startWork((StartToken) this.second, (WorkerParameters.RuntimeExtras) this.third);
            return;
        }
        PrebidCallback prebidCallback = (PrebidCallback) this.first;
        PrebidController.clearSyncingAndTimeout(prebidCallback.controller, (NativeAdCard) this.second, (PrebidTimeoutRunnable2) this.third);
    }
}
