// Stand-in for Prebid Mobile's VisibilityDetector (the Prebid SDK is not served): the container view
// a native ad is shown in, polled by an ImpressionPoller, and the trackers told when it is visible.
package prebid;

import android.view.View;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class VisibilityTracker {
    public boolean started;
    public View view;
    public List<ImpressionTracker.VisibilityListener> listeners;
    public ViewabilityCheck visibilityCheck;
    public ScheduledExecutorService executor;
}
