/*
 * Aborts the drawer's drag helper, then passes the helper a horizontal target, the child and 0. It
 * then requests a redraw on the next animation frame. For a Left-positioned drawer the target is
 * minus the child's measured width; for any other position it is the drawer's own measured width.
 */
package app.ui.popup2;

import viewsupport.ViewAnimator;
import viewsupport.ViewSupport;

import android.view.View;

import androidx.customview.widget.c_2;

import com.renteto.android.compo.dialog.xpopup.widget.PopupDrawerLayout;

import java.util.WeakHashMap;

// Animation step: stop the current drag and slide the drawer content off-screen
public final class DrawerSettleRunnable implements Runnable {
    public final PopupDrawerLayout drawer;

    public DrawerSettleRunnable(PopupDrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void run() {
        PopupDrawerLayout drawer = this.drawer;
        drawer.dragHelper.a();
        // Example: a Left drawer with a 300px child targets −300, which puts the child fully past
        // the left edge.
        int left = drawer.position == popup.PopupPosition.Left
                ? -drawer.child.getMeasuredWidth()
                : drawer.getMeasuredWidth();
        c_2 helper = drawer.dragHelper;
        helper.s(left, drawer.child, 0);
        WeakHashMap<View, ViewAnimator> wm = ViewSupport.animatorMap;
        drawer.postInvalidateOnAnimation();
    }
}
