package com.renteto.feature.widgets.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Horizontal row of the following list whose last child (the unfollow button) lies past the right
 * edge: a swipe to the left scrolls it into view, a swipe back hides it. The panel listener hears
 * when the button has been opened.
 */
public class SwipeForFollowingItemLayout extends LinearLayout {

    public interface PanelListener {
        void onOpen();
    }

    private final Scroller mScroller;
    private final int mTouchSlop;
    private PanelListener mPanelListener;
    private float mInitMotionX;
    private float mLastMotionX;
    private boolean mDragging;

    public SwipeForFollowingItemLayout(Context context) {
        this(context, null);
    }

    public SwipeForFollowingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelListener(PanelListener listener) {
        mPanelListener = listener;
    }

    /** Hides the button, sliding back when animate is set. */
    public void close(boolean animate) {
        smoothScrollTo(0, animate);
    }

    public void open(boolean animate) {
        smoothScrollTo(getPanelWidth(), animate);
        if (mPanelListener != null) {
            mPanelListener.onOpen();
        }
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getPanelWidth() {
        View panel = getPanel();
        return panel == null ? 0 : panel.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View panel = getPanel();
        if (panel != null) {
            measureChild(panel, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View panel = getPanel();
        int panelWidth = getPanelWidth();
        // The other children share the row's width; the panel goes just past the right edge.
        super.onLayout(changed, l, t, r, b);
        if (panel != null) {
            int left = r - l;
            panel.layout(left, 0, left + panelWidth, panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = mLastMotionX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mInitMotionX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = mLastMotionX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (mLastMotionX - ev.getX());
                mLastMotionX = ev.getX();
                scrollTo(Math.max(0, Math.min(getPanelWidth(), getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // More than half of the button shown opens it; less closes it.
                if (getScrollX() > getPanelWidth() / 2) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothScrollTo(int x, boolean animate) {
        mScroller.forceFinished(true);
        if (animate) {
            mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
            postInvalidateOnAnimation();
        } else {
            scrollTo(x, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
