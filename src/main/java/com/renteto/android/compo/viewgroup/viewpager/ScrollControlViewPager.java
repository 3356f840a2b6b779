/*
 * Wraps the support ViewPager so that swipe paging can be switched off and page changes can be
 * forced to jump without animation. Both public flags start true and are read on every touch event
 * and every setCurrentItem call.
 */
package com.renteto.android.compo.viewgroup.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollControlViewPager extends ViewPager {
    public boolean scrollEnabled;
    public boolean hasAnimation;

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollEnabled = true;
        hasAnimation = true;
    }

    /**
     * With scrolling disabled, the pager neither intercepts nor consumes touches, so they reach
     * its children. Any exception from the base handling is swallowed and reported as not handled.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            return scrollEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    @Override
    public void setCurrentItem(int item) {
        // When animation is off, the one-argument call is turned into a jump with no smooth
        // scroll.
        if (hasAnimation) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(item, false);
        }
    }

    /**
     * Smooth scrolling happens only when the caller asks for it and hasAnimation is also true.
     */
    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll && hasAnimation);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

}
