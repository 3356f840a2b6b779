/*
 * Opens the drag layout by posting a scroll task for the distance from the current scrollY to
 * maxScrollY and marking the status Opening; for example, scrollY 100 with maxScrollY 500 posts
 * 400. Unlike closing, it does not abort a running scroll first.
 */
package app.ui.popup2;

import com.renteto.android.compo.dialog.xpopup.widget.SmartDragLayout;

// Animation step: scroll layout open
public final class SmartDragOpenRunnable implements Runnable {
    public final SmartDragLayout layout;

    public SmartDragOpenRunnable(SmartDragLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        SmartDragLayout layout = this.layout;
        int targetY = layout.maxScrollY;
        SmartDragScrollRunnable scrollOpen = new SmartDragScrollRunnable(layout, targetY - layout.getScrollY(), true);
        layout.post(scrollOpen);
        layout.status = enums.DragStatus.Opening;
    }
}
