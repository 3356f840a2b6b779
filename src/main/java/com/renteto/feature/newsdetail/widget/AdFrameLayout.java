/*
 * Hosts an ad and turns vertical drags over it into scrolling of the article's web view. Once that
 * view cannot scroll further down, the drags scroll the nearest NestedScrollContainer ancestor
 * instead. onInterceptTouchEvent takes over a gesture once the finger has moved at least touch
 * slop from the down point. onTouchEvent then applies each move's delta.
 * setBaseNestedScrollWebView must be called first, or moves are ignored. The container is found on
 * first need and cached.
 */
package com.renteto.feature.newsdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;
import com.renteto.feature.newsdetail.widget.nestedscroll.NestedScrollContainer;

public class AdFrameLayout extends FrameLayout {

    private float touchDownY;
    private boolean mScrolling;
    private NestedScrollContainer mParentView;
    private BaseNewsDetailWebView baseNewsDetailWebView;

    public AdFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdFrameLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdFrameLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Walks up the parent chain and caches the first NestedScrollContainer it finds. The cache
     * stays null when there is none, and a found container is never looked up again.
     */
    private void initWebViewParent() {
        if (mParentView != null) {
            return;
        }
        View parent = (View) this.getParent();
        while (parent != null) {
            if (parent instanceof NestedScrollContainer) {
                mParentView = (NestedScrollContainer) parent;
                break;
            }
            parent = (View) parent.getParent();
        }
    }


    /**
     * Returning true diverts the rest of the gesture to onTouchEvent and away from the ad's
     * children. With a slop of 16 px, a 10 px drag still reaches the children, while a 20 px drag
     * is taken.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Start point for the slop check. The first delta handled in onTouchEvent is also
                // counted from here.
                touchDownY = event.getY();
                mScrolling = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float dy = Math.abs(touchDownY - event.getY());
                // Measured from the down point and taken as an absolute value, so a drag up or
                // down both count.
                mScrolling = dy >= ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;
            }

            case MotionEvent.ACTION_UP: {
                mScrolling = false;
                break;
            }
        }

        return mScrolling;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (baseNewsDetailWebView == null) return false;
            // dy is measured from the previous move, so each move scrolls only by the distance
            // dragged since then.
            int dy = (int) (touchDownY - event.getY());
            touchDownY = event.getY();
            // canScrollVertically(1) asks whether the web view can still move its content down.
            // Dragging the finger up gives a positive dy: from 500 to 470 scrolls by 30.
            if (baseNewsDetailWebView.canScrollVertically(1)) {
                baseNewsDetailWebView.scrollBy(0, dy);
            } else {
                if (mParentView == null) initWebViewParent();
                mParentView.scrollBy(0, dy);
            }
        }
        return false;
    }

    public void setBaseNestedScrollWebView(BaseNewsDetailWebView baseNewsDetailWebView) {
        this.baseNewsDetailWebView = baseNewsDetailWebView;
    }
}
