// Stand-in for Prebid Mobile's visibility check of the VisibilityDetector (the Prebid SDK is not
// served): whether the tracked view is shown on screen.
package prebid;

import android.graphics.Rect;
import android.view.View;

public class ViewabilityCheck {
    public final VisibilityTracker tracker;

    public ViewabilityCheck(VisibilityTracker tracker) {
        this.tracker = tracker;
    }

    public boolean isVisible() {
        View view = tracker.view;
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
