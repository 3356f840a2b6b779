/*
 * Draws the theme's list divider between RecyclerView items and reserves space for it.
 * getItemOffsets adds the divider's intrinsic height below each item (or its width to the right),
 * and onDraw paints the drawable into that space for every visible child except the last. The
 * constructor sets orientation to 1, so the vertical branch is the one taken. With no divider
 * drawable, no space is reserved and nothing is drawn.
 */
package app.ui.popup2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Single theme attribute read by the constructor; index 0 of the TypedArray refers to it.
     */
    public static final int[] dividerAttrs = {android.R.attr.listDivider};
    /**
     * Reused for every child in onDraw, so no Rect is allocated per item.
     */
    public final Rect bounds = new Rect();
    public Drawable divider;
    public final int orientation;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(dividerAttrs);
        this.divider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read; the drawable itself is kept.
        a.recycle();
        this.orientation = 1;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable d = this.divider;
        if (d == null) {
            outRect.set(0, 0, 0, 0);
        } else if (this.orientation == 1) {
            // The offset goes on the bottom edge: a 2px divider adds 2px below every item, the
            // last one included, even though no divider is drawn there.
            outRect.set(0, 0, 0, d.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, d.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || this.divider == null) {
            return;
        }
        if (this.orientation == 1) {
            c.save();
            int padLeft, right;
            // With clipToPadding on, drawing is clipped to the padded area and dividers span only
            // between the left and right padding; otherwise they span the full width.
            if (parent.getClipToPadding()) {
                padLeft = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(padLeft, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                padLeft = 0;
                right = parent.getWidth();
            }
            int childCount = parent.getChildCount();
            // The second condition stops before the last child, so n visible children get n−1
            // dividers; for example, 5 children draw 4.
            for (int i = 0; i < childCount && i != childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.T(child, this.bounds);
                // Adding translationY keeps the divider with a moving item. The divider's bottom
                // sits at the item's bottom edge, and its top is one intrinsic height above that.
                int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
                int top = bottom - this.divider.getIntrinsicHeight();
                this.divider.setBounds(padLeft, top, right, bottom);
                this.divider.draw(c);
            }
            // Restore pairs with the save above and undoes the clip.
            c.restore();
        } else {
            c.save();
            int top, bottom;
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount && i != childCount - 1; i++) {
                View child = parent.getChildAt(i);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
                // The horizontal branch measures bounds including margins and places the divider's
                // right edge at the item's right edge plus translationX.
                int right = this.bounds.right + Math.round(child.getTranslationX());
                int left = right - this.divider.getIntrinsicWidth();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
            c.restore();
        }
    }
}
