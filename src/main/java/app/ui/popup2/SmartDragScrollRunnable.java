/*
 * Starts a vertical scroll from the layout's current position by a signed distance, then requests
 * a redraw on the next animation frame. The open and close runnables post it with the distance
 * they compute.
 */
package app.ui.popup2;

import viewsupport.ViewAnimator;
import viewsupport.ViewSupport;

import android.view.View;
import android.widget.OverScroller;

import com.renteto.android.compo.dialog.xpopup.widget.SmartDragLayout;

import java.util.WeakHashMap;

// Starts the scroller (closing runs faster) and triggers invalidate
public final class SmartDragScrollRunnable implements Runnable {
    public final SmartDragLayout layout;
    public final int scrollDistance;
    public final boolean opening;

    public SmartDragScrollRunnable(SmartDragLayout layout, int scrollDistance, boolean opening) {
        this.layout = layout;
        this.scrollDistance = scrollDistance;
        this.opening = opening;
    }

    @Override
    public final void run() {
        SmartDragLayout layout = this.layout;
        OverScroller scroller = layout.scroller;
        int scrollX = layout.getScrollX();
        int scrollY = layout.getScrollY();
        // Closing uses 80% of the layout duration, truncated to int: a duration of 400 gives 400
        // ms when opening and 320 ms when closing.
        int duration = (int) (opening ? layout.duration : layout.duration * 0.8f);
        // The horizontal delta is 0, so only scrollY changes.
        scroller.startScroll(scrollX, scrollY, 0, scrollDistance, duration);
        WeakHashMap<View, ViewAnimator> wm = ViewSupport.animatorMap;
        layout.postInvalidateOnAnimation();
    }
}
