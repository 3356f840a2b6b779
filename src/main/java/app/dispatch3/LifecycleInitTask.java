/*
 * Runnable that chooses one of three static no-argument calls by type code: 0 calls m3_2.M, 1
 * calls ActivityLifecycleTracker.c, and any other value, negatives included, calls APMPlugin.b.
 */
package app.dispatch3;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.inmobi.media.m3_2;
import com.instabug.apm.APMPlugin;

public final class LifecycleInitTask implements Runnable {
    public final int type;

    public LifecycleInitTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                m3_2.M();
                return;
            case 1:
                ActivityLifecycleTracker.c();
                return;
            default:
                APMPlugin.b();
                return;
        }
    }
}
