/*
 * Arranges child views left to right in rows that wrap when the next child would pass the width,
 * with rows either left-aligned or each centered. onMeasure measures every child at its own size,
 * counts rows, stores the width in viewWidth and the row count in line, and sets the height.
 * onLayout then reads viewWidth to place children, so it depends on a prior measure pass. maxLine
 * caps the rows in both passes, and setItems fills the layout through the subclass's getItemView.
 */
package com.renteto.android.compo.viewgroup;

import app.work3.DisplayUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays out item views in rows that wrap, optionally centering each row.
 */
@SuppressWarnings("unused")
public abstract class FlowLayout<T> extends ViewGroup {

    public static final int DEFAULT_MARGIN_RIGHT = DisplayUtils.dp(10);
    public static final int DEFAULT_MARGIN_TOP = DisplayUtils.dp(16);

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Gaps in pixels: marginX follows every child in a row and marginY sits above every row,
     * including the first.
     */
    protected int marginX = DEFAULT_MARGIN_RIGHT;
    protected int marginY = DEFAULT_MARGIN_TOP;

    private int viewWidth;

    private int gravity;

    /**
     * Row limit shared by measure and both layout paths; -1 never equals a row count, so it means
     * no limit.
     */
    private int maxLine = -1;
    private int line;

    /**
     * Accepts only strings of digits, so a value such as "-1" leaves the previous limit in place;
     * a digit string too large for an int makes parseInt throw.
     */
    public void setMaxLine(String maxLine) {
        if (TextUtils.isDigitsOnly(maxLine)) {
            this.maxLine = Integer.parseInt(maxLine);
        }
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    // Places each finished row once it is full, centered horizontally.
    private void layoutCenter() {
        // A row is placed only when the next child overflows it, because its total width, and so
        // its left offset, is known only then; the last row is placed after the loop.
        int childCount = getChildCount();

        int tempTop = marginY;

        int tempWidth = 0;

        int lineCount = 0;
        int startIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getMeasuredWidth() + tempWidth > viewWidth) {
                // Stops once maxLine rows are placed; the leftover children get no layout call,
                // and the check after the loop skips the last row too.
                if (lineCount == maxLine) {
                    break;
                }
                lineCount++;
                // tempWidth carries a trailing marginX, removed here before centering: with
                // viewWidth 300, marginX 10 and two children 100 wide, tempWidth is 220, the row
                // is 210 wide and starts at 45.
                int startPadding = (viewWidth - (tempWidth - marginX)) / 2;
                int tempLeft = startPadding;
                int rowHeight = 0;
                for (int j = startIndex; j < i; j++) {
                    View for_cv = getChildAt(j);
                    for_cv.layout(tempLeft, tempTop, tempLeft + for_cv.getMeasuredWidth(),
                            tempTop + for_cv.getMeasuredHeight());
                    rowHeight = Math.max(rowHeight, for_cv.getMeasuredHeight());

                    tempLeft += for_cv.getMeasuredWidth() + marginX;
                }
                startIndex = i;
                // The next row starts below the tallest child of the finished row.
                tempTop += rowHeight + marginY;
                tempWidth = 0;
            }
            tempWidth += childView.getMeasuredWidth() + marginX;
        }

        if (lineCount == maxLine) {
            return;
        }

        // Sums the remaining children the same way and drops the final gap, so the last row is
        // centered like the others.
        int realW = 0;
        for (int i = startIndex; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            realW += childView.getMeasuredWidth() + marginX;
        }
        realW -= marginX;
        int tempLeft = (viewWidth - realW) / 2;
        for (int j = startIndex; j < getChildCount(); j++) {
            View childView = getChildAt(j);
            childView.layout(tempLeft, tempTop, tempLeft + childView.getMeasuredWidth(),
                    tempTop + childView.getMeasuredHeight());

            tempLeft += childView.getMeasuredWidth() + marginX;
        }
    }

    public int getGravity() {
        return gravity;
    }

    public abstract View getItemView(T entity, ViewGroup parent);

    /**
     * Returns the row count from the last onMeasure, already capped by maxLine.
     */
    public int getLine() {
        return line;
    }

    @Override
    public void onLayout(boolean flag, int i, int j, int k, int l) {
        int childCount = getChildCount();
        int tempTop = 0;
        int tempLeft = 0;
        int line = 0;
        int rowHeight = 0;
        // Only a value exactly equal to Gravity.CENTER selects centered rows; any other value,
        // including the default 0, lays rows out from the left edge.
        if (gravity == Gravity.CENTER) {
            layoutCenter();
            return;
        }

        for (int i_ = 0; i_ < childCount; i_++) {
            View childView = getChildAt(i_);
            if (childView.getMeasuredWidth() + tempLeft > viewWidth) {
                // line counts wraps so far; with maxLine 2 the first wrap moves to row two and the
                // second wrap returns, so later children are not placed.
                if (line + 1 == maxLine) {
                    return;
                }
                line++;
                tempLeft = 0;
                tempTop += rowHeight + marginY;
                rowHeight = 0;
            } else if (i_ == 0) {
                tempTop += marginY;
            }

            childView.layout(tempLeft, tempTop, tempLeft + childView.getMeasuredWidth(),
                    tempTop + childView.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, childView.getMeasuredHeight());
            tempLeft += (childView.getMeasuredWidth() + marginX);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // UNSPECIFIED specs let each child take its own desired size, so no child is limited to
        // the row width.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int tempWidth = 0;
        int tempHeight = 0;

        int childCount = getChildCount();

        int line = 0;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.measure(childWidthSpec, childHeightSpec);
            // Index 0 opens the first row; each opened row adds marginY plus the previous row's
            // height, and the last row's height is added after the loop, so rows 40 and 30 high
            // with marginY 16 give 16 + 40 + 16 + 30 = 102.
            if (i == 0 || (tempWidth + childView.getMeasuredWidth()) > viewWidth) {
                // line is the number of rows opened so far, so the loop stops instead of opening
                // row maxLine + 1, and children after that point are not measured.
                if (line == maxLine) {
                    break;
                }
                line++;
                tempWidth = 0;
                tempHeight += rowHeight + marginY;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, childView.getMeasuredHeight());
            tempWidth += childView.getMeasuredWidth() + marginX;
        }
        tempHeight += rowHeight;

        this.line = line;

        // The height spec is not consulted; the height is the one computed from the rows.
        setMeasuredDimension(viewWidth, tempHeight);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Appends one view per item through getItemView without removing existing children, then
     * returns this layout.
     */
    public View setItems(List<T> list) {
        for (T t : list) {
            View view = getItemView(t, this);
            addView(view);
        }
        return this;
    }
}
