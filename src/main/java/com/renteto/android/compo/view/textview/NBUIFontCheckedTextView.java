/*
 * Checked text view that applies a font from its attributes, adds slight letter spacing and,
 * unless its attributes turn it off, rescales its text by the app's FontSettings.fontScale.
 */
package com.renteto.android.compo.view.textview;

import fonts.FontUtils;

import app.colors.Styleables;
import app.util.FontSettings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class NBUIFontCheckedTextView extends AppCompatCheckedTextView {
    public NBUIFontCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        String fontName = FontUtils.getFontName(context, attrs, 0);
        if (fontName != null) {
            setFont(fontName);
        }
        // Adds 0.01 em of extra space between letters.
        setLetterSpacing(0.01F);

        boolean supportScale = true;
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.fontTextView, 0, 0);
        if (a != null) {
            // Styleable index 2 turns scaling off when false; when it is absent, scaling stays on.
            supportScale = a.getBoolean(2, true);
            a.recycle();
        }
        if (supportScale) {
            // getTextSize is in pixels, and dividing by scaledDensity gives sp, which is
            // multiplied and set back as sp. Example: 32 px at scaledDensity 2 is 16 sp, and a
            // fontScale of 1.25 makes it 20 sp.
            setTextSize(getTextSize() / getResources().getDisplayMetrics().scaledDensity * FontSettings.fontScale);
        }
    }

    public void setFont(String fontName) {
        Typeface font = FontUtils.getTypeface(getResources(), fontName);
        if (font != null) {
            setTypeface(font);
        }
    }
}
