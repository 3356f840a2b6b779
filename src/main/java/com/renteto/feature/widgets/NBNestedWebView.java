/*
 * Makes a WebView take part in AndroidX nested scrolling as a child, so a scrolling parent can
 * react to vertical drags over web content. onTouchEvent works on a copy of each event. It tracks
 * the last Y and locks the gesture as horizontal or vertical once the touch slop is passed. It
 * offers vertical movement to the parent before and after the WebView handles it, and shifts event
 * coordinates by how far the parent has moved the view. The nested-scrolling methods forward to
 * one NestedScrollingChildHelper, using the touch scroll type.
 */
package com.renteto.feature.widgets;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class NBNestedWebView extends NBWebView implements NestedScrollingChild {
    private int mLastY;
    /**
     * X of the down event only; move events measure total horizontal travel from that point.
     */
    private float mLastX;
    private NestedScrollingChildHelper mChildHelper;
    /**
     * Total Y shift the nested parent has applied to this view during the current gesture; it is
     * added to every event so the WebView sees stable coordinates.
     */
    private int mNestedOffsetY;
    /**
     * Direction locks for the current gesture, cleared on down. Once vertical is set, the
     * horizontal test is skipped; once horizontal is set, later moves bypass nested scrolling.
     */
    private boolean isInHorizontalMotion = false;
    private boolean isInVerticalMotion = false;
    /**
     * Reused output arrays for the helper, holding the offset in window and the consumed
     * distances; index 1 is the Y axis.
     */
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];

    public NBNestedWebView(Context p_context) {
        this(p_context, null);
    }

    public NBNestedWebView(Context p_context, AttributeSet p_attrs) {
        this(p_context, p_attrs, android.R.attr.webViewStyle);
    }

    public NBNestedWebView(Context p_context, AttributeSet p_attrs, int p_defStyle) {
        super(p_context, p_attrs, p_defStyle);
        // The helper must exist before setNestedScrollingEnabled, which calls into it.
        this.mChildHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
    }

    /**
     * Each nested-scrolling method forwards to the helper, passing TYPE_TOUCH where the helper
     * takes a type.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    public boolean hasNestedScrollingParent() {
        return this.mChildHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    public boolean isNestedScrollingEnabled() {
        return this.mChildHelper.isNestedScrollingEnabled();
    }

    public boolean onTouchEvent(MotionEvent p_event) {
        // A copy is shifted below, so the caller's event keeps its own coordinates.
        MotionEvent event = MotionEvent.obtain(p_event);
        int action = event.getActionMasked();
        boolean e_result;
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }

        // Raw positions are read before the offset is applied, so dy compares untranslated
        // coordinates across events.
        int newY = (int) event.getY();
        float newX = event.getX();
        event.offsetLocation(0.0F, mNestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                e_result = super.onTouchEvent(event);
                mLastY = newY;
                mLastX = newX;
                isInHorizontalMotion = false;
                isInVerticalMotion = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isInVerticalMotion) {
                    // With a slop of 16 px, a finger 20 px right of the down point locks the
                    // gesture as horizontal, and the WebView gets the event with no nested
                    // dispatch.
                    if (Math.abs(mLastX - newX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        isInHorizontalMotion = true;
                    }
                    if (isInHorizontalMotion) {
                        return super.onTouchEvent(event);
                    }
                }
                // Positive when the finger moves up: last Y 500 and new Y 480 give dy 20.
                int dy = mLastY - newY;
                boolean verticalMoved = Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (verticalMoved) {
                    isInVerticalMotion = true;
                    // The nested scroll starts only past the slop; before that, the pre-scroll
                    // dispatch finds no parent and returns false.
                    startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                }

                // If the parent consumes all 20 of dy 20 and moves this view up by 20, offset[1]
                // is -20. dy becomes 0, mLastY becomes 500, and the event is moved 20 down to
                // match the view's new place.
                if (dispatchNestedPreScroll(0, dy, mScrollConsumed, mScrollOffset)) {
                    dy -= mScrollConsumed[1];
                    mLastY = newY - mScrollOffset[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }

                e_result = super.onTouchEvent(event);

                // Whatever dy the parent left is reported as unconsumed, and any further move of
                // the view goes through the same bookkeeping.
                if (dispatchNestedScroll(0,
                        mScrollOffset[1], 0, dy, mScrollOffset
                )) {
                    event.offsetLocation(0.0F, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                e_result = super.onTouchEvent(event);
                // Ends the nested scroll, so the parent stops tracking this gesture.
                stopNestedScroll();
                break;
            default:
                // Other actions, such as extra pointers, are not passed to the WebView and report
                // false.
                e_result = false;
        }

        return e_result;
    }

    public void setNestedScrollingEnabled(boolean p_enabled) {
        this.mChildHelper.setNestedScrollingEnabled(p_enabled);
    }

    public boolean startNestedScroll(int axes) {
        return this.mChildHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    public void stopNestedScroll() {
        this.mChildHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }
}
