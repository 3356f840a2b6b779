/*
 * Keeps the player's popup window placed after the anchor view changes size, lining it up against
 * the owner's right edge with margin m.
 */
package app.runnable;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.d_2;

public final class PlayerPopupLayoutListener implements View.OnLayoutChangeListener {
    public final d_2 playerView;

    public PlayerPopupLayoutListener(d_2 playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        d_2 controller = this.playerView;
        // Runs only when the width or height changed; a move that keeps the same size skips
        // repositioning.
        if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {
            PopupWindow popupWindow = controller.l;
            if (popupWindow.isShowing()) {
                // p() runs before the popup's width and height are read for the new offsets.
                controller.p();
                // x lines the popup's right edge up m inside the owner's width, for example 1080 -
                // 400 - 16 = 664; y raises it by its own height plus m, and -1 keeps the current
                // width and height.
                int x = controller.getWidth() - popupWindow.getWidth() - controller.m;
                int y = -popupWindow.getHeight() - controller.m;
                popupWindow.update(view, x, y, -1, -1);
            }
        }
    }
}
