package com.renteto.android.compo.viewgroup.framelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width (square), as the cells of a grid.
 */
public class NBUIRatioFrameLayout extends FrameLayout {

    public NBUIRatioFrameLayout(Context context) {
        this(context, null);
    }

    public NBUIRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }
}
