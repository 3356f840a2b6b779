// Stand-in for crystalrangeseekbar's CrystalRangeSeekbar (not served by the registry): a bar with a
// left and a right thumb that select a range between min and max; dragging a thumb reports the range
// while it moves and when it is let go. Subclasses draw the highlight and the thumb images.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private static final float THUMB_DIAMETER_DP = 24f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;
    private OnRangeSeekbarFinalValueListener onRangeSeekbarFinalValueListener;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private Bitmap leftThumb;
    private Bitmap rightThumb;
    private boolean draggingLeft;
    private boolean dragging;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public CrystalRangeSeekbar setLeftThumbDrawable(Drawable drawable) {
        leftThumb = getBitmap(drawable);
        return this;
    }

    public CrystalRangeSeekbar setRightThumbDrawable(Drawable drawable) {
        rightThumb = getBitmap(drawable);
        return this;
    }

    /** Puts the thumbs at the start values (kept within min and max) and reports the range. */
    public void apply() {
        selectedMin = Math.max(minValue, Math.min(minStartValue, maxValue));
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, maxValue));
        notifyChanged();
        invalidate();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        onRangeSeekbarChangeListener = listener;
        notifyChanged();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        onRangeSeekbarFinalValueListener = listener;
    }

    protected float getThumbWidth() {
        return leftThumb != null ? leftThumb.getWidth() : THUMB_DIAMETER_DP * getResources().getDisplayMetrics().density;
    }

    protected float getThumbHeight() {
        return leftThumb != null ? leftThumb.getHeight() : THUMB_DIAMETER_DP * getResources().getDisplayMetrics().density;
    }

    protected Bitmap getBitmap(Drawable drawable) {
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        float ratio = span <= 0f ? 0f : (value - minValue) / span;
        return getThumbWidth() / 2f + ratio * (getWidth() - getThumbWidth());
    }

    private float toValue(float x) {
        float usable = getWidth() - getThumbWidth();
        float ratio = usable <= 0f ? 0f : (x - getThumbWidth() / 2f) / usable;
        return minValue + Math.max(0f, Math.min(1f, ratio)) * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getThumbWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        rect.set(half, centerY - 2f, getWidth() - half, centerY + 2f);
        canvas.drawRect(rect, paint);

        paint.setColor(Color.WHITE);
        rect.set(toX(selectedMin), centerY - 2f, toX(selectedMax), centerY + 2f);
        drawHighlightBar(canvas, paint, rect);

        rect.set(toX(selectedMin) - half, centerY - half, toX(selectedMin) + half, centerY + half);
        if (leftThumb != null) {
            drawLeftThumbWithImage(canvas, paint, rect, leftThumb);
        } else {
            canvas.drawOval(rect, paint);
        }
        rect.set(toX(selectedMax) - half, centerY - half, toX(selectedMax) + half, centerY + half);
        if (rightThumb != null) {
            drawRightThumbWithImage(canvas, paint, rect, rightThumb);
        } else {
            canvas.drawOval(rect, paint);
        }
    }

    protected void drawHighlightBar(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRect(rect, paint);
    }

    protected void drawLeftThumbWithImage(Canvas canvas, Paint paint, RectF rect, Bitmap image) {
        canvas.drawBitmap(image, rect.left, rect.top, paint);
    }

    protected void drawRightThumbWithImage(Canvas canvas, Paint paint, RectF rect, Bitmap image) {
        canvas.drawBitmap(image, rect.left, rect.top, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                draggingLeft = Math.abs(event.getX() - toX(selectedMin)) <= Math.abs(event.getX() - toX(selectedMax));
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveThumb(value);
                    dragging = false;
                    if (onRangeSeekbarFinalValueListener != null) {
                        onRangeSeekbarFinalValueListener.finalValue(selectedMin, selectedMax);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (draggingLeft) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        notifyChanged();
        invalidate();
    }

    private void notifyChanged() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(selectedMin, selectedMax);
        }
    }
}
