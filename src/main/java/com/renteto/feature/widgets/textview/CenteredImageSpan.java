/*
 * Draws an image span vertically centred on the text of its line rather than on the baseline. The
 * draw override falls back to the default ImageSpan placement whenever the centred drawable would
 * reach the bottom of the line.
 */
package com.renteto.feature.widgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the glyph box (baseline plus half of ascent plus descent, ascent being
        // negative) minus half the drawable height: baseline 100, ascent -40, descent 10 gives 85,
        // and a 20px-tall drawable is drawn from 75.
        int transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // Centring is used only when the drawable fits above the line bottom, so it never bleeds
        // into the next line.
        if (transY + drawable.getBounds().height() < bottom) {
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

}
