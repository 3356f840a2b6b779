/*
 * Wraps a RecyclerView item view as a feed view holder and configures it through chainable setters
 * that each return the holder. Every layout setter replaces the layout manager after calling
 * removeStyle, so a PagerSnapHelper stays attached only after asPager. reverseLayout and
 * stackFromEnd change only the LinearLayoutManager present at call time, so a later layout setter
 * discards them. The nested classes are item decorations, a page indicator drawn in a band under
 * the items and dividers drawn in gaps between children; the static divider and indicator
 * factories build them and addDecoration attaches them.
 */
package com.renteto.feature.content.vh;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import feed.adapter.BaseViewHolder;
import feed.adapter.FeedAdapterSource;
import feed.adapter.BaseViewHolder;
import feed.adapter.FeedAdapterSource;

public class RecyclerVH extends BaseViewHolder {
    /**
     * Binds the item layout id to RecyclerVH::new; the inflated root must be a RecyclerView
     * because the constructor casts itemView to one.
     */
    public static final BaseViewHolder.ItemLayout<RecyclerVH> LAYOUT = new BaseViewHolder.ItemLayout<>(2131559105, RecyclerVH::new);

    /**
     * Same as the five-argument divider with both margins 0, so each line spans the full child
     * edge.
     */
    public static Divider divider(int orientation, int color, float dividerSize) {
        return divider(orientation, color, dividerSize, 0, 0);
    }

    /**
     * Wraps both colors in ColorDrawable, so the marker size comes from the explicit width and
     * height.
     */
    public static Indicator indicator(float indicatorSpace, float indicatorGap, float indicatorWidth, float indicatorHeight, @ColorInt int selected, @ColorInt int unselected) {
        return new Indicator(indicatorSpace, indicatorGap, indicatorWidth, indicatorHeight, selected, unselected);
    }

    /**
     * RecyclerView.HORIZONTAL yields a HorizontalDivider, which makes gaps and lines above each
     * child; any other value, VERTICAL included, yields a VerticalDivider, which works to the left
     * of each child.
     */
    public static Divider divider(int orientation, int color, float dividerSize, float marginStart, float marginEnd) {
        return orientation == RecyclerView.HORIZONTAL
                ? new HorizontalDivider(color, dividerSize, marginStart, marginEnd)
                : new VerticalDivider(color, dividerSize, marginStart, marginEnd);
    }

    /**
     * Drawable variant; the constructor derives the marker size from the two drawables.
     */
    public static Indicator indicator(float indicatorSpace, float indicatorGap, Drawable selected, Drawable unselected) {
        return new Indicator(indicatorSpace, indicatorGap, selected, unselected);
    }

    public RecyclerView container;
    public FeedAdapterSource adapter;
    /**
     * Non-null only while the asPager style is active; removeStyle detaches it and clears it.
     */
    public PagerSnapHelper snapHelper;

    public RecyclerVH(View itemView) {
        super(itemView);
        // Throws ClassCastException if the layout root is not a RecyclerView.
        container = (RecyclerView) itemView;
    }

    /**
     * attachToRecyclerView(null) removes the helper's fling and scroll listeners from the
     * container, and clearing the field makes repeat calls no-ops.
     */
    private void removeStyle() {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
            snapHelper = null;
        }
    }

    public RecyclerVH addDecoration(@NonNull RecyclerView.ItemDecoration decor) {
        container.addItemDecoration(decor);
        return this;
    }

    public RecyclerVH addItemSpace(@NonNull ItemSpace space) {
        // For every laid-out child, asks the ItemSpace for offsets using the child's adapter
        // position and the adapter's item count. total is 0 when no adapter is set, and index can
        // be RecyclerView.NO_POSITION (-1) for a child being removed, so calcSpace must handle
        // both.
        container.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int index = parent.getChildAdapterPosition(view);
                int total = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                space.calcSpace(outRect, index, total);
            }
        });
        return this;
    }

    public RecyclerVH asGrid(int spanCount) {
        removeStyle();
        // GridLayoutManager extends LinearLayoutManager, so reverseLayout still reaches it.
        LinearLayoutManager lm = new GridLayoutManager(getContext(), spanCount);
        lm.setOrientation(RecyclerView.VERTICAL);
        container.setLayoutManager(lm);
        return this;
    }

    /**
     * Like the other layout setters, this one calls removeStyle, so a snap helper left by asPager
     * is detached.
     */
    public RecyclerVH asHorizontalGrid(int spanCount) {
        removeStyle();
        LinearLayoutManager lm = new GridLayoutManager(getContext(), spanCount);
        lm.setOrientation(RecyclerView.HORIZONTAL);
        container.setLayoutManager(lm);
        return this;
    }

    public RecyclerVH asHorizontalList() {
        removeStyle();
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.HORIZONTAL);
        container.setLayoutManager(lm);
        return this;
    }

    public RecyclerVH asList() {
        removeStyle();
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.VERTICAL);
        container.setLayoutManager(lm);
        return this;
    }

    public RecyclerVH asPager() {
        removeStyle();
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.HORIZONTAL);
        container.setLayoutManager(lm);
        // A fresh helper is made on each call. The removeStyle call above detaches any earlier
        // helper first, because attaching to a RecyclerView that already has an OnFlingListener
        // throws IllegalStateException.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(container);
        return this;
    }

    /**
     * Unchecked view of the stored adapter: the caller picks T, and a wrong pick fails later at
     * the use site with ClassCastException.
     */
    public <T> FeedAdapterSource<?, T> getAdapter() {
        return adapter;
    }

    public RecyclerVH removeAllDecoration() {
        // Reads the count once and removes index 0 on each pass. Removal shifts the remaining
        // decorations down, so removing at i would skip every other decoration and then run past
        // the end.
        int index = container.getItemDecorationCount();
        for (int i = 0; i < index; i++) {
            container.removeItemDecorationAt(0);
        }
        return this;
    }

    public RecyclerVH reverseLayout(boolean reversed) {
        RecyclerView.LayoutManager lm = container.getLayoutManager();
        // Works only with a LinearLayoutManager or a subclass; with no layout manager or another
        // type the call silently does nothing.
        if (lm instanceof LinearLayoutManager linearLayoutManager) {
            linearLayoutManager.setReverseLayout(reversed);
        }
        return this;
    }

    public RecyclerVH setAdapter(FeedAdapterSource adapter) {
        // Stored as well as set, so getAdapter returns the same instance the RecyclerView holds.
        this.adapter = adapter;
        container.setAdapter(adapter);
        return this;
    }

    public RecyclerVH setNestedScrollingEnabled(boolean enabled) {
        container.setNestedScrollingEnabled(enabled);
        return this;
    }

    public RecyclerVH stackFromEnd(boolean stack) {
        RecyclerView.LayoutManager lm = container.getLayoutManager();
        if (lm instanceof LinearLayoutManager linearLayoutManager) {
            linearLayoutManager.setStackFromEnd(stack);
        }
        return this;
    }

    /**
     * Callback for addItemSpace: fill outRect with the spacing for the item at index out of total
     * items.
     */
    public interface ItemSpace {
        void calcSpace(Rect outRect, int index, int total);
    }

    /**
     * Draws one marker per adapter item in a centered row inside a band of height indicatorSpace
     * added under each child. Markers for positions that are currently visible use the selected
     * drawable.
     */
    public static class Indicator extends RecyclerView.ItemDecoration {

        private float indicatorSpace;
        private float indicatorGap;
        private float indicatorHeight;

        private float indicatorWidth;
        private Drawable selected;
        private Drawable unselected;

        private RectF rectF = new RectF();
        private Rect rect = new Rect();

        public Indicator(
                float indicatorSpace, float indicatorGap,
                float indicatorWidth, float indicatorHeight,
                @ColorInt int selected, @ColorInt int unselected
        ) {
            this.indicatorSpace = indicatorSpace;
            this.indicatorGap = indicatorGap;
            this.indicatorWidth = indicatorWidth;
            this.indicatorHeight = indicatorHeight;
            this.selected = new ColorDrawable(selected);
            this.unselected = new ColorDrawable(unselected);
        }

        public Indicator(float indicatorSpace, float indicatorGap, Drawable selected, Drawable unselected) {
            this.indicatorSpace = indicatorSpace;
            this.indicatorGap = indicatorGap;
            this.selected = selected;
            this.unselected = unselected;
            this.indicatorWidth = Math.max(selected.getIntrinsicWidth(), unselected.getMinimumWidth());
            this.indicatorHeight = Math.max(selected.getIntrinsicHeight(), unselected.getMinimumHeight());
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The float is truncated when added to the int field; in a horizontal pager this extra
            // height becomes the band the markers are drawn in.
            outRect.bottom += indicatorSpace;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            RecyclerView.Adapter adapter = parent.getAdapter();
            // Nothing is drawn without items, so itemCount is at least 1 below.
            if (adapter == null || adapter.getItemCount() == 0) return;
            int itemCount = adapter.getItemCount();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) return;

            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            // During a swipe two pages are partly visible, so two markers show as selected at
            // once.
            int firstItem = lm.findFirstVisibleItemPosition();
            int lastItem = lm.findLastVisibleItemPosition();

            float itemStep = indicatorWidth + indicatorGap;

            rectF.set(0, 0, indicatorWidth, indicatorHeight);
            // Places the marker at the horizontal center and the vertical middle of the bottom
            // band.
            rectF.offsetTo(parent.getWidth() / 2f, parent.getHeight() - indicatorSpace / 2f);
            // Shifts left by half the row length and up by half a marker. Example: width 10, gap 6
            // and 3 items give step 16 and row length 3*16-6=42; on a parent 300 wide the first
            // marker starts at 150-21=129 and the last ends at 171.
            rectF.offset(-(itemCount * itemStep - indicatorGap) / 2f, -indicatorHeight / 2f);
            for (int index = 0; index < itemCount; index++) {
                // Drawable bounds are integers, so each marker is rounded, while the float
                // position accumulates without rounding drift.
                rectF.round(rect);
                Drawable indicator = (index >= firstItem && index <= lastItem) ? selected : unselected;
                indicator.setBounds(rect);
                indicator.draw(c);
                rectF.offset(itemStep, 0);
            }
        }
    }

    /**
     * Shared state for both divider types; the stroke width equals dividerSize, so a line drawn
     * along the middle of a gap fills its thickness.
     */
    public static class Divider extends RecyclerView.ItemDecoration {

        public float dividerSize;
        public float marginStart;
        public float marginEnd;
        public Paint paint = new Paint();

        public Divider(@ColorInt int color, float dividerSize, float marginStart, float marginEnd) {
            this.dividerSize = dividerSize;
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            paint.setColor(color);
            paint.setStrokeWidth(dividerSize);
            // SQUARE caps extend each line by half the stroke past both endpoints, beyond the
            // margins.
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }
    }

    public static class HorizontalDivider extends Divider {

        public HorizontalDivider(@ColorInt int color, float dividerSize, float marginStart, float marginEnd) {
            super(color, dividerSize, marginStart, marginEnd);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            // Every position above 0 gets a gap of dividerSize (truncated to int) above it;
            // position 0 and NO_POSITION (-1) get none.
            if (index > 0) {
                outRect.top += dividerSize;
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int count = parent.getChildCount();
            // Starts at child 1 so no line is drawn above the first attached child. Each line runs
            // along the middle of the gap, dividerSize/2 above the child's top, inset by
            // marginStart and marginEnd from its left and right edges.
            for (int index = 1; index < count; index++) {
                View child = parent.getChildAt(index);
                c.drawLine(child.getLeft() + marginStart, child.getTop() - dividerSize / 2f, child.getRight() - marginEnd, child.getTop() - dividerSize / 2f, paint);
            }
        }
    }

    public static class VerticalDivider extends Divider {

        public VerticalDivider(@ColorInt int color, float dividerSize, float marginStart, float marginEnd) {
            super(color, dividerSize, marginStart, marginEnd);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            // Same rule as HorizontalDivider, but the gap is added to the left of each item.
            if (index > 0) {
                outRect.left += dividerSize;
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int count = parent.getChildCount();
            // Vertical line centered in the left gap, inset by marginStart from the child's top
            // and by marginEnd from its bottom.
            for (int index = 1; index < count; index++) {
                View child = parent.getChildAt(index);
                c.drawLine(child.getLeft() - dividerSize / 2f, child.getTop() + marginStart, child.getLeft() - dividerSize / 2f, child.getBottom() - marginEnd, paint);
            }
        }
    }
}
