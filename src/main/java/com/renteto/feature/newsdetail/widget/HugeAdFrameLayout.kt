/*
 * A FrameLayout that, when its own layout params ask for MATCH_PARENT height, turns the height
 * spec from the parent into EXACTLY mode before normal measurement, so children get a fixed
 * height.
 */
package com.renteto.feature.newsdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class HugeAdFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A MATCH_PARENT height is measured as an exact size
        var newHeightMeasureSpec = heightMeasureSpec
        if (layoutParams.height == LayoutParams.MATCH_PARENT) {
            // The size is kept as given; under UNSPECIFIED it may be 0, which makes the height
            // exactly 0.
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

}
