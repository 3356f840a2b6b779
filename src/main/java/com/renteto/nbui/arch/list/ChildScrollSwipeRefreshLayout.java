/*
 * A SwipeRefreshLayout that asks a callback whether its child can still scroll up, and lets drags
 * that move sideways past touchSlop go to the child; the owner sets touchSlop and the callback
 * after construction.
 */
package com.renteto.nbui.arch.list;

import android.content.Context;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ChildScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    public ChildScrollUpCallback scrollUpCallback;
    /**
     * Stays 0 until set, and then any sideways movement at all stops interception.
     */
    public int touchSlop;
    public float downX;

    public interface ChildScrollUpCallback {
        boolean canChildScrollUp();
    }

    public ChildScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean canChildScrollUp() {
        ChildScrollUpCallback childScrollUpCallback = this.scrollUpCallback;
        // Without a callback this reports false, so a pull can always start.
        return childScrollUpCallback != null && childScrollUpCallback.canChildScrollUp();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            // Let horizontal drags pass through to the child.
            if (action == MotionEvent.ACTION_MOVE && Math.abs(motionEvent.getX() - this.downX) > this.touchSlop) {
                return false;
            }
        } else {
            // The starting X of each press is the reference for the horizontal test.
            this.downX = motionEvent.getX();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public void setOnChildScrollUpListener(ChildScrollUpCallback childScrollUpCallback) {
        this.scrollUpCallback = childScrollUpCallback;
    }
}
