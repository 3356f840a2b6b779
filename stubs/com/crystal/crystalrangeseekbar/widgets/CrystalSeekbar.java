// Stand-in for crystalrangeseekbar's CrystalSeekbar (not served by the registry): a bar with one
// thumb at a value between min and max; the thumb follows touches while the bar is enabled.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

public class CrystalSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekbarChangeListener onSeekbarChangeListener;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float selected = 0f;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    /** Puts the thumb at the start value (kept within min and max) and reports it. */
    public void apply() {
        setSelected(minStartValue);
    }

    public Number getSelectedMinValue() {
        return selected;
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        onSeekbarChangeListener = listener;
    }

    private void setSelected(float value) {
        selected = Math.max(minValue, Math.min(value, maxValue));
        if (onSeekbarChangeListener != null) {
            onSeekbarChangeListener.valueChanged(selected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float span = maxValue - minValue;
        float x = span <= 0f ? 0f : (selected - minValue) / span * getWidth();
        paint.setColor(Color.GRAY);
        canvas.drawRect(0f, centerY - 2f, getWidth(), centerY + 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(x - 2f, 0f, x + 2f, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        float ratio = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        setSelected(minValue + ratio * (maxValue - minValue));
        return true;
    }
}
