/*
 * Button that looks up a font name for its attributes and, when one is found, applies the matching
 * typeface from FontUtils.
 */
package com.renteto.android.compo.view.textview;

import fonts.FontUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class NBUIFontButton extends AppCompatButton {

    public NBUIFontButton(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        String fontName = FontUtils.getFontName(context, attrs, 0);
        if (fontName != null) {
            setFont(fontName);
        }
    }

    /**
     * A name that yields no typeface leaves the current typeface in place.
     */
    public void setFont(final String fontName) {
        Typeface typeface = FontUtils.getTypeface(getResources(), fontName);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    @Override
    public void setTextSize(final float size) {
        super.setTextSize(size);
    }
}
