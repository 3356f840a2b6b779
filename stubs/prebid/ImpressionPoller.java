// Stand-in for Prebid Mobile's VisibilityDetector runnable (the Prebid SDK is not served): on each
// poll, tells the tracker's listeners on the main thread when its view is visible.
package prebid;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class ImpressionPoller implements Runnable {
    public final VisibilityTracker tracker;

    public ImpressionPoller(VisibilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (tracker.visibilityCheck == null || !tracker.visibilityCheck.isVisible()) return;
            for (ImpressionTracker.VisibilityListener listener : new ArrayList<>(tracker.listeners)) {
                listener.onVisible();
            }
        });
    }
}
