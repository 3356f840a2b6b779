package com.renteto.android.compo.viewgroup.framelayout.shadowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame drawn as a rounded rectangle: a fill color, an optional pressed fill, an optional fill
 * for when it is not clickable, and an optional stroke.
 */
public class NBUIShadowLayout extends FrameLayout {
    private int layoutBackground = Color.TRANSPARENT;
    private Integer layoutBackgroundTrue = null;
    private Integer layoutBackgroundClickFalse = null;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth = 0;
    private float cornerRadius = 0f;
    // Set by the first style setter; until then the background from XML stays untouched.
    private boolean styled = false;

    public NBUIShadowLayout(Context context) {
        this(context, null);
    }

    public NBUIShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBUIShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        updateBackground();
    }

    /** Fill shown while pressed. */
    public void setLayoutBackgroundTrue(int color) {
        layoutBackgroundTrue = color;
        updateBackground();
    }

    /** Fill shown while the layout is not clickable. */
    public void setLayoutBackgroundClickFalse(int color) {
        layoutBackgroundClickFalse = color;
        updateBackground();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        updateBackground();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updateBackground();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        updateBackground();
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (styled) {
            updateBackground();
        }
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(fill);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    private void updateBackground() {
        styled = true;
        Drawable background;
        if (!isClickable() && layoutBackgroundClickFalse != null) {
            background = shape(layoutBackgroundClickFalse);
        } else if (layoutBackgroundTrue != null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(layoutBackgroundTrue));
            states.addState(new int[]{}, shape(layoutBackground));
            background = states;
        } else {
            background = shape(layoutBackground);
        }
        setBackground(background);
    }
}
