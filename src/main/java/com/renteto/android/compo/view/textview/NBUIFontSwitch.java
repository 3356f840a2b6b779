/*
 * Switch that applies a font found for its attributes and default style attribute, and sets a
 * minimum width of 60 dp.
 */
package com.renteto.android.compo.view.textview;

import fonts.FontUtils;

import app.work3.DisplayUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class NBUIFontSwitch extends SwitchCompat {

    public NBUIFontSwitch(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        String fontName = FontUtils.getFontName(context, attrs, 2130970085);
        if (fontName != null) {
            setFont(fontName);
        }
        setMinWidth(DisplayUtils.dpToPx(60));
    }

    /**
     * A name that yields no typeface leaves the current typeface in place.
     */
    public void setFont(final String fontName) {
        Typeface font = FontUtils.getTypeface(getResources(), fontName);
        if (font != null) {
            setTypeface(font);
        }
    }

    @Override
    public void setTextSize(final float size) {
        super.setTextSize(size);
    }
}
