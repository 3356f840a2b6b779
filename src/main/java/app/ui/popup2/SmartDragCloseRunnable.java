/*
 * Closes the drag layout: it aborts the scroller, posts a scroll task for the distance back to
 * scrollY 0, and marks the status Closing. The distance is the negative of the current scroll, so
 * scrollY 400 posts −400.
 */
package app.ui.popup2;

import com.renteto.android.compo.dialog.xpopup.widget.SmartDragLayout;

// Animation step: stop any running scroll and scroll layout closed
public final class SmartDragCloseRunnable implements Runnable {
    public final SmartDragLayout layout;

    public SmartDragCloseRunnable(SmartDragLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        SmartDragLayout layout = this.layout;
        layout.scroller.abortAnimation();
        int targetY = 0;
        SmartDragScrollRunnable scrollClose = new SmartDragScrollRunnable(layout, targetY - layout.getScrollY(), false);
        layout.post(scrollClose);
        // Status is set at once, before the posted scroll runs.
        layout.status = enums.DragStatus.Closing;
    }
}
