/*
 * Draws an indeterminate shimmer: a rectangle in the shadow color with a gradient band in the
 * shader color sliding across it once a second. An infinite animator running from -1 to 1 is
 * created on attach and ended on detach. While it exists, each draw shifts the gradient by that
 * fraction of the width and posts another frame. The gradient is defined in 100-unit coordinates,
 * so onLayout builds a scale from the view's size to those units and onDraw scales the canvas
 * back. Drawing is clipped to the padded area and to a path that registered ShadowClipper
 * callbacks receive during layout.
 */
package com.renteto.android.compo.view;

import app.colors.Styleables;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * For display the indeterminate progress by using the animated gradient shadow
 */
public class NBUIShadowProgress extends View {
    public final Path clipPath;
    public final RectF clipBounds;
    public final RectF shadowBounds;
    public final RectF shadowRect;
    public final Paint shadowPaint;
    public final Paint shaderPaint;
    public final Matrix shaderMatrix;
    public final RectF shaderRect;
    /**
     * Maps bounds to ShadowClipper; on each layout every entry is called with clipPath.
     */
    public final HashMap clipShadowMap;
    public float scaleX;
    public float scaleY;
    public int shadowColor;
    public int shaderColor;
    public ValueAnimator shaderAnimator;

    /**
     * Called on each layout pass with the shared clip path, the bounds it was registered under,
     * and the view's resources.
     */
    public interface ShadowClipper {
        void clipShadow(@NonNull Path clip, @NonNull RectF bounds, @NonNull Resources res);
    }

    public NBUIShadowProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakHashMap<>();
        new HashMap<>();
        clipShadowMap = new HashMap();
        clipPath = new Path();
        clipBounds = new RectF();
        shadowBounds = new RectF();
        shadowRect = new RectF();
        shadowPaint = new Paint();
        shaderPaint = new Paint();
        shaderMatrix = new Matrix();
        shaderRect = new RectF();
        shadowColor = Color.GRAY;
        shaderColor = Color.WHITE;
        // Styleable index 1 is read as the shadow color and index 0 as the shader color.
        final TypedArray viewAttrs = context.obtainStyledAttributes(attrs, Styleables.shadowProgress, 0, 0);
        if (viewAttrs != null) {
            shadowColor = viewAttrs.getColor(1, shadowColor);
            shaderColor = viewAttrs.getColor(0, shaderColor);
            viewAttrs.recycle();
        }
        // The shadow color is set first because setShaderColor builds its gradient from the
        // current shadowColor.
        setShadowColor(shadowColor);
        setShaderColor(shaderColor);
    }

    public final void addClipShadow(ShadowClipper func) {
        // The key is the shadowBounds object itself, so the clipper is handed the view's current
        // shadow bounds; it runs on the next layout, which this invalidate alone does not request.
        clipShadowMap.put(shadowBounds, func);
        postInvalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps one animator per attachment; detaching nulls it, so reattaching
        // builds a fresh one.
        if (shaderAnimator == null) {
            shaderAnimator = ValueAnimator.ofFloat(-1f, 1f);
            shaderAnimator.setDuration(1000L);
            shaderAnimator.setRepeatMode(ValueAnimator.RESTART);
            shaderAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shaderAnimator.setInterpolator(new LinearInterpolator());
            shaderAnimator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shaderAnimator != null) {
            shaderAnimator.end();
            shaderAnimator = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int nestorestore = canvas.save();
        canvas.clipRect(clipBounds);
        // The two clips intersect, so only area that is both inside the padding and inside the
        // path is painted.
        canvas.clipPath(clipPath);
        canvas.drawRect(shadowBounds, shadowPaint);
        if (shaderAnimator != null) {
            // shaderMatrix holds the inverse scale, so shaderRect is shadowRect in gradient units,
            // and the canvas scale below maps it back to pixels. Example: bounds 300 wide and 20
            // high from 0,0 give shadowRect -300..600, scales 3 and 0.2, and shaderRect -100..200
            // by 0..100.
            shaderMatrix.mapRect(shaderRect, shadowRect);
            // The value runs from -1 to 1, so the band moves from one width left of the bounds to
            // one width right, e.g. -300 to 300 px.
            float shiftX = (float) shaderAnimator.getAnimatedValue() * shadowBounds.width();
            canvas.translate(shiftX, 0f);
            canvas.scale(scaleX, scaleY);
            canvas.drawRect(shaderRect, shaderPaint);
            // A new frame is posted only while the animator exists, so redrawing stops after
            // detach.
            postInvalidate();
        }
        canvas.restoreToCount(nestorestore);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            clipBounds.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            shadowBounds.set(clipBounds);
            shadowRect.set(shadowBounds);
            // Widening by the full width on each side lets the shifted gradient still cover the
            // bounds at any point of the slide.
            shadowRect.inset(-shadowBounds.width(), 0f);
            scaleX = shadowBounds.width() / 100f;
            scaleY = shadowRect.height() / 100f;
            shaderMatrix.setScale(scaleX, scaleY);
            // setScale maps gradient units to pixels; inverting it in place gives the
            // pixels-to-units map that onDraw uses.
            shaderMatrix.invert(shaderMatrix);
        }
        // Runs on every layout pass, whether or not the bounds changed.
        for (Map.Entry entry : (Set<Map.Entry>) this.clipShadowMap.entrySet()) {
            ((ShadowClipper) entry.getValue()).clipShadow(clipPath,
                    (RectF) entry.getKey(), getResources());
        }
    }

    public void setShaderColor(int color) {
        shaderColor = color;
        // The gradient runs diagonally from 50,50 to 100,100 in units. The first 10 percent is the
        // shader color, blending to shadowColor by 25 percent, and MIRROR reflects the pattern
        // outside that span.
        LinearGradient shader = new LinearGradient(
                50f, 50f, 100f, 100f,
                new int[]{ color, color, shadowColor, shadowColor },
                new float[]{ 0, 0.1f, 0.25f, 1f },
                Shader.TileMode.MIRROR);
        shaderPaint.setShader(shader);
        postInvalidate();
    }

    /**
     * Only the base fill changes; the gradient keeps the old shadow color until setShaderColor is
     * called again.
     */
    public void setShadowColor(int color) {
        shadowColor = color;
        shadowPaint.setColor(color);
        postInvalidate();
    }
}
