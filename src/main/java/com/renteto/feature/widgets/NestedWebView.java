/*
 * Lets a WebView act as a nested-scrolling child, so vertical drags are offered to a scrolling
 * parent before and after the web content scrolls. onTouchEvent copies each event and shifts it by
 * the distance the parent has moved the view during the gesture. It keeps the last Y, so each move
 * yields a delta. There is no direction lock: every move goes through the nested dispatch. The
 * nested-scrolling methods forward to one NestedScrollingChildHelper, using the touch type.
 */
package com.renteto.feature.widgets;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class NestedWebView extends ParticleBaseWebView implements NestedScrollingChild {
    private int mLastY;
    private NestedScrollingChildHelper mChildHelper;
    /**
     * Sum of the Y offsets the parent applied to this view in the current gesture; reset on down.
     */
    private int mNestedOffsetY;
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];

    public NestedWebView(Context p_context) {
        this(p_context, null);
    }

    public NestedWebView(Context p_context, AttributeSet p_attrs) {
        this(p_context, p_attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context p_context, AttributeSet p_attrs, int p_defStyle) {
        super(p_context, p_attrs, p_defStyle);
        // Created before setNestedScrollingEnabled, which uses it.
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    /**
     * Like onDraw and onWindowVisibilityChanged, only delegates to the superclass.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onDraw(Canvas p_canvas) {
        super.onDraw(p_canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent p_event) {
        // A copy, so the offsets below do not change the caller's event; it is recycled before
        // returning.
        MotionEvent event = MotionEvent.obtain(p_event);
        int action = event.getActionMasked();
        boolean e_result;
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }

        int newY = (int) event.getY();
        // Translates by the accumulated parent movement, so the WebView sees coordinates as if the
        // view had stayed put; newY is read first and stays untranslated.
        event.offsetLocation(0.0F, mNestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                e_result = super.onTouchEvent(event);
                mLastY = newY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: last Y 300 and new Y 310 give dy -10, a downward finger move.
                int dy = mLastY - newY;
                boolean verticalMoved = Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Only a move past the touch slop starts the nested scroll; before that, the
                // dispatches find no parent and return false.
                if (verticalMoved) {
                    startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                }

                // If the parent moves this view down by 10, offset[1] is 10. mLastY becomes newY -
                // 10, so the next delta ignores that shift, and the event is moved up 10.
                if (dispatchNestedPreScroll(0, dy, mScrollConsumed, mScrollOffset)) {
                    dy -= mScrollConsumed[1];
                    mLastY = newY - mScrollOffset[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }

                e_result = super.onTouchEvent(event);

                // Reports the remaining dy as unconsumed so the parent may scroll it, then records
                // any further view movement the same way.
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
                // Ends the nested scroll for this gesture.
                stopNestedScroll();
                break;
            default:
                // Other actions are not forwarded and report false.
                e_result = false;
        }
        // The copy goes back to the pool here and must not be used afterwards.
        event.recycle();
        return e_result;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

    }

    /**
     * When disabled, the helper's start and dispatch calls do nothing and return false.
     */
    public void setNestedScrollingEnabled(boolean p_enabled) {
        mChildHelper.setNestedScrollingEnabled(p_enabled);
    }

    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }
}
