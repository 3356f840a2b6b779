package com.renteto.feature.widgets.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The EllipsizeLayout sets a max width to its first TextView child having ellipsized strings,
 * so that no children of the EllipsizeLayout overlap each other.
 */
public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Only ellipsize if it's an exact width
        if (getOrientation() == HORIZONTAL && widthMode == MeasureSpec.EXACTLY) {

            final int childCount = getChildCount();
            final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            TextView ellipsize = null;
            int width = 0;
            boolean exit = false;

            // Children are measured with the full width but UNSPECIFIED mode, so each reports its
            // natural width rather than being squeezed to fit.
            final int parentWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < childCount && !exit; i++) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    if (textView.getEllipsize() != null) {
                        // If already found one, this layout is unresolvable. Defer to normal measuring
                        if (ellipsize == null) {
                            // Clears any max width left from an earlier pass, so the measurement
                            // below gives the full text width before the new limit is worked out.
                            textView.setMaxWidth(Integer.MAX_VALUE);
                            ellipsize = textView;
                        } else {
                            exit = true;
                        }
                    }
                }

                // Measure child
                measureChildWithMargins(child, parentWidthSpec, 0, heightMeasureSpec, 0);

                // Check if there's a weight, if there is, this layout is unresolvable. Defer to normal measuring
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // A child with no params cannot be summed, so the whole adjustment is abandoned.
                if (lp == null) {
                    exit = true;
                    continue;
                }
                if (lp.weight > 0) {
                    exit = true;
                }

                // Add to total width
                width += (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }

            // If no ellipsized child is found or nothing was measured, defer to normal measuring
            if (ellipsize == null || width == 0) {
                exit = true;
            }

            // Set correct max width, if possible and necessary
            if (!exit && width > maxWidth) {
                // Shrinks the ellipsized child by exactly the overflow. With maxWidth 300, total
                // 360 and child 200, the new max width is 140; a negative result is clamped to 0.
                int newMaxWidth = ellipsize.getMeasuredWidth() - (width - maxWidth);
                ellipsize.setMaxWidth((newMaxWidth >= 0) ? newMaxWidth : 0);
            }
        }

        // Always runs the normal LinearLayout measuring, with or without a new max width, so the
        // final sizes come from the superclass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
