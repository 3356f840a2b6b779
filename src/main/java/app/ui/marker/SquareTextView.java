/*
 * onMeasure records in offsetX and offsetY how far the natural size falls short of square, and
 * draw shifts the canvas by half of that. draw therefore relies on a measure pass having run
 * first.
 */
package app.ui.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * TextView that is always square, with text centered, using the larger dimension of its natural size.
 */
@SuppressLint("AppCompatCustomView")
public final class SquareTextView extends TextView {
    public int offsetX;
    public int offsetY;

    public SquareTextView(Context context) { super(context); }

    @Override
    public final void draw(Canvas canvas) {
        // Example: a natural size of 40 by 20 gives a 40 square, offsetY 20 and a shift of 10
        // down. An odd gap such as 21 rounds down to 10.
        canvas.translate(offsetX / 2, offsetY / 2);
        super.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int dimens = Math.max(measuredWidth, measuredHeight);

        if (measuredWidth > measuredHeight) {
            offsetY = measuredWidth - measuredHeight;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = measuredHeight - measuredWidth;
        }

        setMeasuredDimension(dimens, dimens);
    }
}
