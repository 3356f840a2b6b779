/*
 * Tracks how long registered views stay on screen in an activity's window and reports visible
 * periods to a listener. A delayed VisibilityCheckTask does the checking; it is posted when a view
 * is first tracked or from the pre-draw listener, and the shared scheduled flag stops another post
 * while one is pending. Each run compares a view's visible area with its minimum percent,
 * optionally also requiring the scroll parent to be on screen. It stamps the start time when a
 * view becomes visible and reports the elapsed time when it stops. stop() detaches the tracker,
 * and collectDurations() flushes periods that are still running.
 */
package app.visibility;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class VisibilityTracker2 {
    public final ViewTreeObserver observer;
    public final String tag;
    /**
     * Weak keys let views that are no longer referenced elsewhere drop out without explicit
     * untracking; iteration order is unspecified.
     */
    public final WeakHashMap<View, ViewState> views = new WeakHashMap<>();

    public ViewParent scrollParent = null;
    /**
     * True while a check task is posted and not yet run; set by track() and the pre-draw listener,
     * cleared at the start of the task.
     */
    public boolean scheduled;
    public VisibilityListener listener;

    /**
     * Percent of the scroll parent that must itself be on screen for any tracked view to count as
     * visible.
     */
    public int visibleThresholdPercent = 50;

    public PreDrawListener preDrawListener;
    public final VisibleRectChecker checker;
    public final VisibilityCheckTask task;



    public VisibilityTracker2(Activity activity, String tag) {
        this.tag = tag;
        Window window = activity.getWindow();
        this.observer = window.getDecorView().getViewTreeObserver();

        this.checker = new VisibleRectChecker();
        this.task = new VisibilityCheckTask();

        // The pre-draw hook is added only to a live observer; without it, checks are posted only
        // when track() adds a new view.
        if (this.observer.isAlive()) {
            this.preDrawListener = new PreDrawListener(this);
            this.observer.addOnPreDrawListener(this.preDrawListener);
        }
    }




    /**
     * A new view triggers a check in 50 ms unless one is pending. Tracking an existing view again
     * resets visibleSince, so its running period is dropped without being reported.
     */
    public final void track(@NonNull View view, int minPercent) {
        ViewState viewState = this.views.get(view);
        if (viewState == null) {
            viewState = new ViewState();
            this.views.put(view, viewState);

            if (!this.scheduled) {
                this.scheduled = true;
                app.work3.MainThreadHandler.postDelayed(50L, this.task);
            }
        }
        viewState.minPercent = minPercent;
        viewState.visibleSince = -1;
    }

    /**
     * removeOnPreDrawListener throws on a dead observer, hence the liveness check; cancelling the
     * task and dropping the listener stops further callbacks.
     */
    public final void stop() {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this.preDrawListener);
        }
        app.work3.MainThreadHandler.cancel(this.task);
        this.listener = null;
        this.views.clear();
    }

    /**
     * Returns elapsed milliseconds for each view in a running visible period and resets every
     * view's start. For example, visibleSince 1000 and now 4500 gives 3500, and the next check
     * starts a fresh period for that view.
     */
    public final HashMap collectDurations() {
        HashMap durations = new HashMap<>();
        for (Map.Entry<View, ViewState> entry : this.views.entrySet()) {
            View view = entry.getKey();
            ViewState state = entry.getValue();
            // -1 marks "not visible", so only positive timestamps are measured.
            if (state.visibleSince > 0) {
                durations.put(view, Long.valueOf(System.currentTimeMillis() - state.visibleSince));
            }
            state.visibleSince = -1;
        }
        return durations;
    }




    /**
     * Per-view state: minPercent is the share of the view's area that must be on screen;
     * visibleSince is -1 outside a visible period, else the wall-clock ms when it began.
     */
    public static final class ViewState {
        public int minPercent;
        public long visibleSince;
        public View view;
    }


    /**
     * One Rect is shared between calls, so calls must not overlap.
     */
    public static final class VisibleRectChecker {
        public final Rect visibleRect = new Rect();

        public final boolean isVisiblePercent(int percent, View view) {
            boolean result = false;
            // Hidden, invisible or detached views never count as visible.
            if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null) {
                Rect visibleRect = this.visibleRect;
                if (view.getGlobalVisibleRect(visibleRect)) {
                    long areaVisible = (long) visibleRect.height() * ((long) visibleRect.width());
                    long areaTotal = (long) view.getHeight() * ((long) view.getWidth());
                    // Areas are computed as long to avoid int overflow. Example: percent 50, view
                    // 200x100 (20000), visible 200x60 (12000) gives 1200000 >= 1000000, so true. A
                    // zero-size view always gives false.
                    long visiblePixels = areaVisible * 100;
                    if (areaTotal > 0 && visiblePixels >= ((long) percent) * areaTotal) {
                        result = true;
                    }
                }
            }
            return result;
        }



    }


    public interface VisibilityListener {
        default void onViewVisible(View view) {}

        void onVisibilityChanged(Map<View, Long> visibleDurations);
    }



    /**
     * An inner class, so each run reads and updates the owning tracker's views, flag and listener
     * directly.
     */
    public final class VisibilityCheckTask implements Runnable {
        /**
         * Reused between runs and cleared after each callback, so a listener must copy the map to
         * keep it.
         */
        public final HashMap endedDurations = new HashMap<>();


        @Override
        public final void run() {
            boolean withinClipBounds;
            VisibilityTracker2 tracker = VisibilityTracker2.this;

            // Cleared first so that a pre-draw during or after this run can post the next check.
            tracker.scheduled = false;
           for(Map.Entry<View, ViewState> entry : tracker.views.entrySet()) {
               ViewState value = entry.getValue();
               View view = entry.getKey();
                int percent = value.minPercent;

                withinClipBounds = tracker.checker.isVisiblePercent(percent, view);
                ViewParent scrollParent = tracker.scrollParent;
                // The window-visibility test also treats views in a window that is not showing as
                // hidden.
                if (scrollParent instanceof View) {
                    // The scroll parent itself must also be visible enough and shown
                        if (withinClipBounds
                            && (tracker.checker.isVisiblePercent(tracker.visibleThresholdPercent, (View) scrollParent)
                            && ((View) tracker.scrollParent).isShown()
                            && ((View) tracker.scrollParent).getWindowVisibility() == View.VISIBLE)) {

                       withinClipBounds = true;



                    } else {
                        withinClipBounds = false;
                    }
                }

                if (withinClipBounds) {
                    // Only the change from not visible stamps the time and calls onViewVisible, so
                    // it fires once per visible period.
                    if (value.visibleSince == -1) {
                        value.visibleSince = System.currentTimeMillis();
                        VisibilityListener currentListener = tracker.listener;
                        if (currentListener != null) {
                            currentListener.onViewVisible(view);
                        }

                    }
                } else if (value.visibleSince > 0) {
                    // For the tag "comment", a detached view keeps its start time and is not
                    // reported. It is reported later only if it is reattached and still not
                    // visible enough.
                    if ("comment".equals(tracker.tag)) {
                        // Only report views that are still attached
                        if (view.getParent() != null) {
                            this.endedDurations.put(view, Long.valueOf(System.currentTimeMillis() - value.visibleSince));
                            value.visibleSince = -1;
                        }

                    } else {

                        this.endedDurations.put(view, Long.valueOf(System.currentTimeMillis() - value.visibleSince));
                        value.visibleSince = -1;
                    }
                }
            }
            // The listener is called on every run, even when the map is empty.
            VisibilityListener currentListener = tracker.listener;
            if (currentListener != null) {
                currentListener.onVisibilityChanged(this.endedDurations);
            }
            // This empties the same map the listener just received.
            this.endedDurations.clear();
        }

    }

}
