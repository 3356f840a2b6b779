/*
 * Turns touches on a vertical LinearLayout into horizontal swipe and double-tap callbacks on an
 * OnSwipingListener. onInterceptTouchEvent records the down position into shared fields and feeds
 * a VelocityTracker. It also spots double taps, and once horizontal travel beats vertical travel
 * by more than the touch slop it switches to the scrolling state and intercepts the rest of the
 * gesture. onTouchEvent passes ACTION_UP and ACTION_CANCEL to handleActionUp, which reads those
 * same fields, recycles the tracker and picks a direction. Touches inside a configurable vertical
 * band are ignored by both handlers.
 */
package com.renteto.feature.widgets.linearlayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.renteto.R;

/**
 * LinearLayout whose child element supports scrolling and
 * monitors touch swipe actions performed on it.
 */
public class SwipableVerticalLinearLayout extends LinearLayout {

    protected static final int INVALID_POINTER = -1;
    protected static final int TOUCH_STATE_REST = 0;
    protected static final int TOUCH_STATE_SCROLLING = 1;

    private static final String LOG_TAG = "SwipableVerticalLinearLayout";

    /**
     * Compared with velocity from computeCurrentVelocity(1000), so the unit is pixels per second.
     */
    protected static final int SNAP_VELOCITY = 500;

    protected int mLastVelocityX;
    protected VelocityTracker mVelocityTracker;

    protected int mTouchState = TOUCH_STATE_REST;
    protected int mActivePointerId = INVALID_POINTER;
    protected float mLastMotionX;
    protected float mLastMotionY;
    protected float mInitMotionX;
    /**
     * The constructors replace this default with the platform's scaled touch slop.
     */
    protected int mTouchSlop = 20;

    /**
     * Ignore band in pixels of content. It is only checked while mIgnoreBottom is above zero, so
     * the default 0 disables it.
     */
    protected int mIgnoreTop = 0;
    protected int mIgnoreBottom = 0;

    /**
     * Wall-clock time of the last ACTION_DOWN; a down within 500 ms of it sets mbDoubleClickEdge.
     */
    long mLastClickTime = 0;
    boolean mbDoubleClickEdge = false;

    float currentX = 0;
    float currentY = 0;
    long currentTime = 0;

    private OnSwipingListener mSwipingListener = null;

    /**
     * Read only at the top of onInterceptTouchEvent, separately from the View's own enabled state.
     */
    private boolean enabled = true;

    /**
     * Callbacks for swiping movements
     */
    public interface OnSwipingListener {
        /**
         * Called when a swipe ends moving right; showNextItem is called for a leftward swipe.
         */
        public void showPreviousItem();
        public void showNextItem();
        public void onDoubleClicked();
    }

    public SwipableVerticalLinearLayout(Context context) {
        super(context);
        // This constructor reads no attributes, so the ignore band stays off unless setIgnoreArea
        // is called.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        getIgnoreSettings(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        getIgnoreSettings(context, attrs);
    }

    private void getIgnoreSettings(Context ctx, AttributeSet attrs) {
        TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.SwipableVerticalLinearLayout);
        // Attribute index 1 gives the top edge of the band and index 0 gives the bottom edge; each
        // defaults to 0.
        mIgnoreTop = array.getDimensionPixelSize(1, 0);
        mIgnoreBottom = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    private boolean handleActionUp(MotionEvent event) {
        currentX = event.getX();
        currentY = event.getY();
        currentTime = event.getEventTime();

        mTouchState = TOUCH_STATE_REST;

        // A tracker obtained here holds no samples, so its velocity is zero and only the
        // distance-and-time test below can report a swipe.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.computeCurrentVelocity(1000);
        mLastVelocityX = (int) mVelocityTracker.getXVelocity();

        if (mVelocityTracker != null) {
            // Released so that the next gesture in onInterceptTouchEvent obtains a fresh tracker.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }

        // The distance is unsigned, so the sign of the velocity picks the direction. Example: 150
        // px of travel at +800 px/s gives showPreviousItem.
        if (Math.abs(currentX - mLastMotionX) > 120) {
            if (mLastVelocityX > SNAP_VELOCITY) {
                if (mSwipingListener != null) {
                    mSwipingListener.showPreviousItem();
                }
                return true;
            } else if (mLastVelocityX < -SNAP_VELOCITY) {
                if (mSwipingListener != null) {
                    mSwipingListener.showNextItem();
                }
                return true;
            }
        }

        boolean bReturned = false;
        float offsetX = Math.abs(mLastMotionX - currentX);
        float offsetY =  Math.abs(mLastMotionY - currentY);

        // Fallback test: the gesture must be more horizontal than vertical and drift at most 180
        // px vertically.
        if (offsetY > offsetX || offsetY > 180) {
            return false;
        }

        // Uses event uptimes from the down event, unlike the double-tap check, which uses
        // wall-clock time.
        long time = currentTime - event.getDownTime();

        // Example: 200 px right and 40 px down in 300 ms passes both tests and calls
        // showPreviousItem.
        if (mLastMotionX < currentX) {
            if (time < 500 && offsetX > 180) {
                if (mSwipingListener != null) {
                    mSwipingListener.showPreviousItem();
                }
                bReturned = true;
            }
        } else {
            if (time < 500 && offsetX > 180) {
                if (mSwipingListener != null) {
                    mSwipingListener.showNextItem();
                }
                bReturned = true;
            }
        }


        return bReturned;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the children receive every event.
        if (!enabled)
            return false;

        if (mIgnoreBottom > 0) {
            View view = getChildAt(0);
            int offset = 0;
            if (view != null) {
                offset = view.getScrollY();
            }

            // Adding the first child's scroll offset maps the touch into content coordinates.
            // Example: with band 100–300, y 150 and scroll 50 give 200, which lies strictly
            // inside, so the touch is ignored.
            int top = (int) ev.getY() + offset;
            if (top < mIgnoreBottom && top > mIgnoreTop) {
                return false;
            }
        }

        boolean ret = super.onTouchEvent(ev);


        if (isEnabled() && isClickable()) {
            final int action = ev.getAction();

            if (this.mVelocityTracker == null) {
                this.mVelocityTracker = VelocityTracker.obtain();
            }
            // Every event reaching this handler is recorded, so handleActionUp can read the
            // velocity later.
            this.mVelocityTracker.addMovement(ev);

            if (mTouchState == TOUCH_STATE_SCROLLING) {
                // Once scrolling has been detected, the layout takes the rest of the gesture and
                // its events go to onTouchEvent.
                return true;
            }

            switch (action) {
                case MotionEvent.ACTION_MOVE: {
                    final int activePointerIndex = ev
                            .findPointerIndex(mActivePointerId);
                    if (activePointerIndex < 0) {
                        break;
                    }

                    final float x = ev.getX(activePointerIndex);
                    final float y = ev.getY(activePointerIndex);
                    final int xDiff = (int) Math.abs(mLastMotionX - x);
                    final int yDiff = (int) Math.abs(mLastMotionY - y);

                    int touchSlop = mTouchSlop;
                    // Example: with a slop of 16, moving 40 px across and 10 px down gives 30 >
                    // 16, which starts scrolling.
                    boolean xMoved = xDiff - yDiff > touchSlop;

                    if (xMoved) {
                        mTouchState = TOUCH_STATE_SCROLLING;
                    }

                    break;
                }

                case MotionEvent.ACTION_DOWN: {
                    mActivePointerId = ev.getPointerId(0);
                    final float x = ev.getX();
                    final float y = ev.getY();
                    mLastMotionX = x;
                    mLastMotionY = y;

                    long lClickTime = System.currentTimeMillis();
                    long timeInterval = lClickTime - mLastClickTime;

                    // Marks this down as the second tap when it follows the previous down within
                    // 500 ms.
                    mbDoubleClickEdge = (timeInterval < 500);
                    mLastClickTime = lClickTime;
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (mbDoubleClickEdge) {
                        mbDoubleClickEdge = false;

                        float offsetX = Math.abs(ev.getX() - mLastMotionX);
                        float offsetY = Math.abs(ev.getY() - mLastMotionY);
                        // The absolute X and Y offsets are added, so moves in any direction count.
                        // The up must also come within 100 ms of the second down.
                        float offset = offsetX + offsetY;
                        long tick = System.currentTimeMillis();
                        // Example: 30 px across plus 20 px down gives 50, under the 80 px limit.
                        // The event is consumed only when a listener is set.
                        if (offset < 80 && (tick - mLastClickTime) < 100) {
                             if (mSwipingListener != null) {
                                 mSwipingListener.onDoubleClicked();
                                 return true;
                             }
                        }
                    }
                    mTouchState = TOUCH_STATE_REST;

                    break;
                }

            }

            // Intercepts only when a gesture is in progress and the base View handling also
            // consumed the event.
            return mTouchState != TOUCH_STATE_REST && ret;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;

        if (mIgnoreBottom > 0) {
            View view = getChildAt(0);
            int offset = 0;
            if (view != null) {
                offset = view.getScrollY();
            }

            int top = (int) ev.getY() + offset;
            if (top < mIgnoreBottom && top > mIgnoreTop) {
                return false;
            }
        }

        // The base result is kept, but later branches may overwrite it.
        if (super.onTouchEvent(ev)) {
            ret = true;
        }

        if (isClickable()) {
            final int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_UP:
                    // The outcome of the swipe decision becomes the return value, though
                    // clickability below can still force true.
                    ret = handleActionUp(ev);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mTouchState == TOUCH_STATE_SCROLLING) {
                        ret = true;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture is judged like a release, so it can still report a
                    // swipe.
                    ret = handleActionUp(ev);
                    break;

            }
        }

        // A clickable layout always reports the event as consumed, so it keeps receiving the rest
        // of the gesture after ACTION_DOWN.
        return ret || isClickable();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only sets the field checked in onInterceptTouchEvent; the View's own enabled state is
        // not changed.
        this.enabled = enabled;
    }

    /**
     * Values are pixels in content coordinates; a bottom of zero or less turns the band off.
     */
    public void setIgnoreArea(int top, int bottom) {
        mIgnoreTop = top;
        mIgnoreBottom = bottom;
    }

    /**
     * May be null. Each callback is null-checked, and with no listener a double tap is not
     * consumed.
     */
    public void setOnSwipingListener(OnSwipingListener listener) {
        mSwipingListener = listener;
    }
}
