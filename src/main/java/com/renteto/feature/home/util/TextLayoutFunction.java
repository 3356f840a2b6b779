/*
 * Captures every argument of a font text composable call so it can run later as a two-argument
 * function receiving a Composer and an int. invoke forwards the stored fields unchanged, together
 * with those two arguments, to SearchUtilKt.callNBUIFontText. The constructor, the fields and that
 * call must keep the same parameter order, because every value is passed by position. Nothing is
 * validated or defaulted here; any nulls in the boxed fields reach the callee as they are.
 */
package com.renteto.feature.home.util;

import android.text.TextUtils;
import android.text.method.MovementMethod;

import androidx.compose.ui.g_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLayoutFunction implements Function2 {

    public final CharSequence text;
    public final Integer textColor;
    public final g_2 modifier;
    public final int fontType;
    public final Float textSize;
    public final int gravity;
    public final TextUtils.TruncateAt ellipsize;
    public final int maxLines;
    public final float lineSpacingMultiplier;
    public final Float lineSpacingExtra;
    public final Float letterSpacing;
    public final boolean selectable;
    public final MovementMethod movementMethod;
    public final String fontName;
    public final boolean autoSize;
    public final Function1 onCreated;
    public final Function1 onUpdated;
    /**
     * changed, changedHigh and defaults are plain ints handed through untouched. invoke never
     * reads or alters them, apart from passing them on.
     */
    public final int changed;
    public final int changedHigh;
    public final int defaults;

    /**
     * Only stores references; no argument is checked, copied or transformed.
     */
    public TextLayoutFunction(CharSequence text, Integer textColor, g_2 modifier, int fontType, Float textSize, int gravity, TextUtils.TruncateAt ellipsize, int maxLines, float lineSpacingMultiplier, Float lineSpacingExtra, Float letterSpacing, boolean selectable, MovementMethod movementMethod, String fontName, boolean autoSize, Function1 onCreated, Function1 onUpdated, int changed, int changedHigh, int defaults) {
        this.text = text;
        this.textColor = textColor;
        this.modifier = modifier;
        this.fontType = fontType;
        this.textSize = textSize;
        this.gravity = gravity;
        this.ellipsize = ellipsize;
        this.maxLines = maxLines;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        this.lineSpacingExtra = lineSpacingExtra;
        this.letterSpacing = letterSpacing;
        this.selectable = selectable;
        this.movementMethod = movementMethod;
        this.fontName = fontName;
        this.autoSize = autoSize;
        this.onCreated = onCreated;
        this.onUpdated = onUpdated;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be an Integer. A null throws NullPointerException on unboxing,
        // and any other type throws ClassCastException.
        int intValue = (Integer) obj2;
        TextUtils.TruncateAt ellipsize = this.ellipsize;
        // The invoke-time intValue goes last, after the captured ints, so it stays separate from
        // the three pass-through ints.
        return SearchUtilKt.callNBUIFontText(this.text, this.textColor, this.modifier, this.fontType, this.textSize, this.gravity, ellipsize, this.maxLines, this.lineSpacingMultiplier, this.lineSpacingExtra, this.letterSpacing, this.selectable, this.movementMethod, this.fontName, this.autoSize, this.onCreated, this.onUpdated, this.changed, this.changedHigh, this.defaults, composer, intValue);
    }
}
