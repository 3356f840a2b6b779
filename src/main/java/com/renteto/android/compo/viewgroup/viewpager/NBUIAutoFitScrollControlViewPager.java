package com.renteto.android.compo.viewgroup.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ScrollControlViewPager that, when its height is not fixed, takes the height of its tallest page
 * so a bottom dialog wraps its content.
 */
public class NBUIAutoFitScrollControlViewPager extends ScrollControlViewPager {

    public NBUIAutoFitScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
