/*
 * Edit text that applies a font from its attributes and slight letter spacing, caps autofill
 * values at 10000 characters, and tells an optional listener when a Back key release reaches it
 * before the input method. The three constructors all end in init, so the font lookup and spacing
 * happen however the view is created.
 */
package com.renteto.android.compo.view.textview;

import fonts.FontUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.autofill.AutofillValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class NBUIFontEditText extends AppCompatEditText {
    private static final float LETTER_SPACING = 0.01F;

    public NBUIFontEditText(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NBUIFontEditText(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public NBUIFontEditText(@Nullable Context context) {
        this(context, null);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        String fontName = FontUtils.getFontName(context, attrs, defStyleAttr);
        if (fontName != null) {
            setFont(fontName);
        }
        setLetterSpacing(LETTER_SPACING);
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

    /**
     * Told when Back hides the keyboard (onKeyPreIme).
     */
    private NBUIFontEditText.OnKeyBoardHideListener onKeyBoardHideListener;

    public void setOnKeyBoardHideListener(NBUIFontEditText.OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    /**
     * interface we use for the listener
     */
    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);
    }

    private static final int TRIM_SIZE_FOR_PARCELABLE = 10000;

    @Nullable
    @Override
    public AutofillValue getAutofillValue() {
        CharSequence text = getText();
        // If the text size is too large, we just pass a trimmed string down.
        if (!TextUtils.isEmpty(text) && text.length() > TRIM_SIZE_FOR_PARCELABLE) {
            int offset;
            // If the cut would split a surrogate pair, with a high surrogate at index 9999 and a
            // low one at 10000, the cut moves to 9999 so no half character is kept; otherwise
            // exactly 10000 chars are kept.
            if (Character.isHighSurrogate(text.charAt(TRIM_SIZE_FOR_PARCELABLE - 1))
                    && Character.isLowSurrogate(text.charAt(TRIM_SIZE_FOR_PARCELABLE))) {
                offset = TRIM_SIZE_FOR_PARCELABLE - 1;
            } else {
                offset = TRIM_SIZE_FOR_PARCELABLE;
            }
            text = text.subSequence(0, offset);
        }
        // Text of 10000 chars or fewer, including empty text, is passed whole.
        return AutofillValue.forText(text);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only Back with a listener set gets extra handling. On release, super still runs first,
        // then the listener is told, and false is returned so the event carries on as unhandled.
        // Back presses and every other key go straight to super.
        if (onKeyBoardHideListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_UP){
                super.onKeyPreIme(keyCode, event);
                onKeyBoardHideListener.onKeyHide(keyCode, event);
                return false;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
