/*
 * Draws an indeterminate spinner: a full stroked circle in the wheel color, with a round-capped
 * arc in the creep color running around it. Two infinite linear ValueAnimators drive it. One turns
 * the arc's center from 0 to 360 degrees, and the other grows the arc from zero to creepAngle and
 * back. The first onDraw starts both animators, and leaving the window ends them; each draw reads
 * their current values and posts another invalidate, so frames keep coming. onLayout sizes the
 * circle, arc and stroke from the padded bounds, so it has to run before anything sensible is
 * drawn.
 */
package com.renteto.android.compo.view;

import app.colors.Styleables;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Display a throbber animation, e.g a central wheel and spinner creep .
 */
public class NBUICreepWheelProgress extends View {
    public final Paint creepPaint;
    public final Paint wheelPaint;
    /**
     * Padded content area, set in onLayout; every draw is clipped to it.
     */
    public final RectF clipBounds;
    /**
     * Square the circle and arc are drawn in, centered in clipBounds and shrunk by half the stroke
     * width.
     */
    public final RectF arcBounds;
    public final Matrix arcMatrix;
    /**
     * True while both animators run; onDraw sets it and detaching clears it, so a later draw
     * starts them again.
     */
    public boolean animating;
    /**
     * Turns the arc's middle a full circle every wheelDuration milliseconds and restarts at 0
     * forever.
     */
    public final ValueAnimator wheelAnimator;
    /**
     * Goes 0 to 1 and back to 0 within one creepDuration, so the arc grows and then shrinks each
     * cycle.
     */
    public final ValueAnimator creepAnimator;
    public long wheelDuration;
    public long creepDuration;
    /**
     * Largest arc sweep in degrees, reached when creepAnimator is at 1.
     */
    public float creepAngle;
    public int creepColor;
    public int wheelColor;

    public NBUICreepWheelProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        animating = false;
        creepPaint = new Paint();
        wheelPaint = new Paint();
        clipBounds = new RectF();
        arcBounds = new RectF();
        arcMatrix = new Matrix();
        wheelDuration = 1500L;
        creepDuration = 800L;
        creepAngle = 150F;
        creepColor = Color.BLUE;
        wheelColor = Color.GRAY;

        wheelAnimator = ValueAnimator.ofFloat(0f, 360f);
        wheelAnimator.setDuration(wheelDuration);
        wheelAnimator.setRepeatMode(ValueAnimator.RESTART);
        wheelAnimator.setRepeatCount(ValueAnimator.INFINITE);
        wheelAnimator.setInterpolator(new LinearInterpolator());

        creepAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        creepAnimator.setDuration(creepDuration);
        creepAnimator.setInterpolator(new LinearInterpolator());
        creepAnimator.setRepeatMode(ValueAnimator.RESTART);
        creepAnimator.setRepeatCount(ValueAnimator.INFINITE);

        wheelPaint.setAntiAlias(true);
        wheelPaint.setStyle(Paint.Style.STROKE);

        creepPaint.setAntiAlias(true);
        creepPaint.setStyle(Paint.Style.STROKE);
        creepPaint.setStrokeCap(Paint.Cap.ROUND);

        // Styleable index 0 is read as the creep color and index 1 as the wheel color; an absent
        // attribute keeps the default set above, and the colors are then applied to the paints.
        final TypedArray viewAttrs = context.obtainStyledAttributes(attrs, Styleables.creepWheelProgress, 0, 0);
        if (viewAttrs != null) {
            creepColor = viewAttrs.getColor(0, creepColor);
            wheelColor = viewAttrs.getColor(1, wheelColor);
            viewAttrs.recycle();
        }

        creepPaint.setColor(creepColor);
        wheelPaint.setColor(wheelColor);
    }

    public float getCreepAngle() {
        return creepAngle;
    }

    public long getCreepDuration() {
        return creepDuration;
    }

    public long getWheelDuration() {
        return wheelDuration;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending both animators and clearing the flag lets onDraw restart them if the view is
        // drawn again after being reattached.
        if (animating) {
            wheelAnimator.end();
            creepAnimator.end();
            animating = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The animators start on the first draw, not in the constructor, so nothing runs until the
        // view is actually rendered.
        if (!animating){
            wheelAnimator.start();
            creepAnimator.start();
            animating = true;
        }
        final int nestorestore = canvas.save();
        canvas.clipRect(clipBounds);

        float wheelRotation = (float) wheelAnimator.getAnimatedValue();
        float creepAmount = (float) creepAnimator.getAnimatedValue();
        // Example: wheelRotation 90, creepAmount 0.5 and creepAngle 150 give creepRotation 75.
        float creepRotation = creepAmount * creepAngle;

        canvas.drawCircle(
                arcBounds.centerX(),
                arcBounds.centerY(),
                arcBounds.width() / 2f,
                wheelPaint
        );
        // Starting half the sweep before wheelRotation keeps the arc centered on the turning
        // point; in the example it starts at 52.5 and sweeps 75 degrees around 90.
        canvas.drawArc(
                arcBounds,
                wheelRotation - creepRotation / 2f,
                creepRotation,
                false,
                creepPaint
        );
        canvas.restoreToCount(nestorestore);
        // Requesting a new frame from inside onDraw keeps the animation moving; without it the
        // view would only redraw when something else invalidated it.
        postInvalidate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are recomputed only when the view's size or position changed.
        if (changed) {
            clipBounds.set(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            // A 100 by 100 reference square is fitted into the padded area, keeping its aspect and
            // centering it. Example: a 200 by 100 area gives arcBounds of 50,0 to 150,100.
            arcBounds.set(0, 0, 100, 100);
            arcMatrix.setRectToRect(arcBounds, clipBounds, Matrix.ScaleToFit.CENTER);
            arcMatrix.mapRect(arcBounds);
            // The stroke is an eighth of the diameter, e.g. 12.5 for 100 px. Insetting by half of
            // it keeps the whole stroke inside the square so the clip does not cut it.
            float strokeWidth = arcBounds.width() / 8f;
            arcBounds.inset(strokeWidth / 2f, strokeWidth / 2f);
            wheelPaint.setStrokeWidth(strokeWidth);
            creepPaint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 40 dp on both axes, e.g. 80 px at density 2.
        final float sixtyDipsInPx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics());
        final int desiredWidth = (int)sixtyDipsInPx;
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = desiredWidth; // assume UNSTPECIFIED
        // EXACTLY takes the parent's size and AT_MOST takes the smaller of 40 dp and the limit, so
        // 80 px against a limit of 50 gives 50; any other mode keeps 40 dp.
        switch (widthMode) {
        case MeasureSpec.EXACTLY:
            widthSpec = widthSize;
            break;
        case MeasureSpec.AT_MOST:
            widthSpec = Math.min(desiredWidth, widthSize);
        }
        final int desiredHeight = (int)sixtyDipsInPx;
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpec = desiredHeight; // assume UNSTPECIFIED
        // Height follows the same rules as width.
        switch (heightMode) {
        case MeasureSpec.EXACTLY:
            heightSpec = heightSize;
            break;
        case MeasureSpec.AT_MOST:
            heightSpec = Math.min(desiredHeight, heightSize);
        }
        setMeasuredDimension(widthSpec, heightSpec);
    }

    /**
     * Only stored; onDraw reads it, so it shows from the next frame drawn.
     */
    public void setCreepAngle(float creepAngle) {
        this.creepAngle = creepAngle;
    }

    /**
     * Changes the arc's paint, which shows from the next frame drawn.
     */
    public void setCreepColor(int color) {
        this.creepColor = color;
        creepPaint.setColor(color);
    }

    /**
     * Also sets the animator's duration, so the length of the grow-and-shrink cycle follows.
     */
    public void setCreepDuration(long creepDuration) {
        this.creepDuration = creepDuration;
        creepAnimator.setDuration(creepDuration);
    }

    public void setWheelColor(int color) {
        this.wheelColor = color;
        wheelPaint.setColor(color);
    }

    /**
     * Also sets the animator's duration, so the time for one full turn follows.
     */
    public void setWheelDuration(long wheelDuration) {
        this.wheelDuration = wheelDuration;
        wheelAnimator.setDuration(wheelDuration);
    }
}
