/*
 * Draws a marker bubble from two drawables: a mask layer is drawn and tinted with tintColor, then
 * a shadow layer is drawn over it. Bounds are forwarded to both layers, and padding comes from the
 * mask.
 */
package app.ui.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renteto.R;

public final class BubbleDrawable extends Drawable {
    public final Drawable bottomLayer;
    public final Drawable topLayer;
    public int tintColor = Color.WHITE;

    /**
     * Bounds go straight to the layers without calling super, so this drawable's own getBounds
     * stays unchanged.
     */
    @Override public final void setBounds(int left, int top, int right, int bottom) {
        bottomLayer.setBounds(left, top, right, bottom);
        topLayer.setBounds(left, top, right, bottom);
    }

    @Override public final void setBounds(Rect bounds) {
        bottomLayer.setBounds(bounds);
        topLayer.setBounds(bounds);
    }

    public BubbleDrawable(Context context) {
        bottomLayer = ContextCompat.getDrawable(context, R.drawable.amu_bubble_mask);
        topLayer = ContextCompat.getDrawable(context, R.drawable.amu_bubble_shadow);
    }

    @Override
    public final void draw(Canvas canvas) {
        bottomLayer.draw(canvas);
        // SRC_IN keeps tintColor only where the mask already left pixels, scaled by their alpha,
        // and clears the rest of the clip.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        topLayer.draw(canvas);
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return bottomLayer.getPadding(padding);
    }

    @Override public final void setAlpha(int alpha) { throw new UnsupportedOperationException(); }

    @Override public final void setColorFilter(ColorFilter colorFilter) { throw new UnsupportedOperationException(); }

    @Override public final int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
