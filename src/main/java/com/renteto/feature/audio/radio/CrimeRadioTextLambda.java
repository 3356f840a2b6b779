/*
 * Freezes every argument of the ellipsis-icon text call so the call can be replayed later as a
 * two-argument function. invoke reads all fifteen fields back and forwards them, followed by the
 * composer and the integer it receives, to CrimeRadioListPageKt.invokeEllipsisIconText. It returns
 * that result unchanged.
 */
package com.renteto.feature.audio.radio;

import android.text.TextUtils;

import i1.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Captures the arguments of the ellipsis icon text composable and re-invokes it with a composer. */
public final class CrimeRadioTextLambda implements Function2 {
    public final CharSequence text;
    public final Integer iconRes;
    public final androidx.compose.ui.g_2 modifier;
    public final int maxLines;
    public final Integer textColor;
    public final String fontFamily;
    public final Float textSize;
    public final int textStyle;
    public final TextUtils.TruncateAt ellipsize;
    public final int gravity;
    public final Function1 onTextLayout;
    public final Function0 onClick;
    /**
     * changed, changed1 and defaults are passed through untouched; nothing here reads or alters
     * their bits.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Stores each argument as given without checks. Boxed parameters such as iconRes, textColor
     * and textSize may be null and are forwarded as null.
     */
    public CrimeRadioTextLambda(CharSequence text, Integer iconRes, androidx.compose.ui.g_2 modifier, int maxLines, Integer textColor, String fontFamily, Float textSize, int textStyle, TextUtils.TruncateAt ellipsize, int gravity, Function1 onTextLayout, Function0 onClick, int changed, int changed1, int defaults) {
        this.text = text;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.textColor = textColor;
        this.fontFamily = fontFamily;
        this.textSize = textSize;
        this.textStyle = textStyle;
        this.ellipsize = ellipsize;
        this.gravity = gravity;
        this.onTextLayout = onTextLayout;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CharSequence text = this.text;
        Integer iconRes = this.iconRes;
        androidx.compose.ui.g_2 modifier = this.modifier;
        int maxLines = this.maxLines;
        Integer textColor = this.textColor;
        String fontFamily = this.fontFamily;
        Float textSize = this.textSize;
        int textStyle = this.textStyle;
        TextUtils.TruncateAt ellipsize = this.ellipsize;
        int gravity = this.gravity;
        Function1 onTextLayout = this.onTextLayout;
        Function0 onClick = this.onClick;
        int changed = this.changed;
        int changed1 = this.changed1;
        int defaults = this.defaults;
        // obj is cast to m_2, and obj2 must be a non-null Integer because intValue() is called on
        // it. A null obj2 throws NullPointerException, and any other type throws
        // ClassCastException.
        return CrimeRadioListPageKt.invokeEllipsisIconText(text, iconRes, modifier, maxLines, textColor, fontFamily, textSize, textStyle, ellipsize, gravity, onTextLayout, onClick, changed, changed1, defaults, (m_2) obj, ((Integer) obj2).intValue());
    }
}
