/*
 * A ViewPager that leaves touches in a top band to its children and catches exceptions from its
 * own touch handling instead of letting them propagate.
 */
package com.renteto.feature.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.renteto.R;

public class ParticleViewPager extends ViewPager {
    /**
     * Pixel height of the top band, read from a dimension resource; getDimensionPixelOffset
     * truncates it to an int.
     */
    private int mSubTabHeight;
    public ParticleViewPager(@NonNull Context context) {
        super(context);
        mSubTabHeight = context.getResources().getDimensionPixelOffset(R.dimen.news_sub_tab_new_height);
    }

    public ParticleViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mSubTabHeight = context.getResources().getDimensionPixelOffset(R.dimen.news_sub_tab_new_height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An exception during dispatch is printed, and the event is reported as handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Y is relative to this view: with a 40 px band, y 30 goes to the children and y 50
        // reaches the paging logic.
        if (ev.getY() < mSubTabHeight) {
            // touches in the sub tab area are never intercepted
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception the pager claims the gesture, so the children receive a cancel.
        return true;
    }
}
