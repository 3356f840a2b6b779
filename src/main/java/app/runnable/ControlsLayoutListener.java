/*
 * On every layout change, decides the controller's visible flag by comparing the root's inner
 * size, inside its padding, with the space the child views need. When the flag flips, a
 * ControlsUpdateRunnable of kind 0 is posted to apply it to the views; when the width changes
 * while the flag is false, a ControlsLayoutRunnable is posted instead. Both go through view.post,
 * so they run later from the view's queue rather than inside this callback.
 */
package app.runnable;

import android.view.View;
import android.view.ViewGroup;

public final class ControlsLayoutListener implements View.OnLayoutChangeListener {
    public final ControlsVisibilityController controller;

    public ControlsLayoutListener(ControlsVisibilityController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ControlsVisibilityController controller = this.controller;
        View root = controller.root;
        // Space inside the root's padding; for example, width 1080 with 24 px of padding on each
        // side gives 1032.
        int leftRightWidth = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
        int topBottomHeight = root.getHeight() - root.getPaddingBottom() - root.getPaddingTop();

        View bottomView = controller.bottomView;

        // Content width of the bottom view is its measured width minus its horizontal padding;
        // when bottomView is null the padding step is skipped.
        int bottomViewWidth = ControlsVisibilityController.measuredWidth(bottomView);
        if (bottomView != null) {
            bottomViewWidth -= bottomView.getPaddingLeft() + bottomView.getPaddingRight();
        }

        int bottomViewHeight;
        // Bottom view height counts its vertical margins but not its padding, which is taken off
        // below; a null bottom view counts as 0.
        if (bottomView == null) {
            bottomViewHeight = 0;
        } else {
            bottomViewHeight = bottomView.getHeight();
            ViewGroup.LayoutParams params = bottomView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                bottomViewHeight += marginParams.topMargin + marginParams.bottomMargin;
            }
        }
        if (bottomView != null) {
            bottomViewHeight -= bottomView.getPaddingTop() + bottomView.getPaddingBottom();
        }

        // The width needed is the larger of the left plus right views' widths and the bottom
        // view's content width.
        int topViewWidth = ControlsVisibilityController.measuredWidth(controller.leftView) +
                ControlsVisibilityController.measuredWidth(controller.rightView);

        topViewWidth = Math.max(bottomViewWidth, topViewWidth);

        View centerContainer = controller.centerView;
        int centerViewHeight;
        if (centerContainer == null) {
            centerViewHeight = 0;
        } else {
            centerViewHeight = centerContainer.getHeight();
            ViewGroup.LayoutParams params = centerContainer.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                centerViewHeight += marginParams.topMargin + marginParams.bottomMargin;
            }
        }

        boolean oldVisible = controller.visible;

        // The flag is true when either dimension is too tight: inner height 500 with the center
        // block 200 tall including margins and a bottom of 120 gives 200 * 2 + 120 = 520, and 500
        // <= 520 sets it even if the width fits.
        controller.visible = leftRightWidth <= topViewWidth ||
                topBottomHeight <= (centerViewHeight * 2) + bottomViewHeight;

        if (oldVisible != controller.visible) {
            view.post(new ControlsUpdateRunnable(controller, 0));
        }

        // True when the width changed in this pass; a change in height alone does not count.
        boolean oldSize = (right - left) != (oldRight - oldLeft);

        // A relayout is posted only while the flag is false, so a width change with the flag true
        // posts nothing here.
        if (!controller.visible && oldSize) {
            view.post(new ControlsLayoutRunnable(controller, 0));
        }
    }
}
