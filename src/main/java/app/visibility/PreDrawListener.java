/*
 * Before each frame is drawn, asks the owning tracker to run its visibility check 50 ms later. The
 * tracker's scheduled flag keeps repeated frames from posting extra checks.
 */
package app.visibility;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final VisibilityTracker2 tracker;

    public PreDrawListener(VisibilityTracker2 tracker2) {
        this.tracker = tracker2;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        VisibilityTracker2 visibilityTracker = this.tracker;

        if (!visibilityTracker.scheduled) {
            visibilityTracker.scheduled = true;
            app.work3.MainThreadHandler.postDelayed(50L, visibilityTracker.task);
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

}
