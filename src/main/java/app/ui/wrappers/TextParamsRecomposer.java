/*
 * Captures the arguments of one TextComposables.Text call, with a plain String and a single
 * changed mask, and replays that call with the current composer when restarted; the incoming mask
 * argument is not used.
 */
package app.ui.wrappers;

import androidx.compose.ui.Modifier;

import fonts.FontResolver;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextParamsRecomposer implements Function2 {

    /**
     * Plain String text; no span or placeholder data is carried.
     */
    public final String text;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final FontResolver resolver;
    /**
     * Changed bitmask as captured at the original call.
     */
    public final int changedFlags;

    public TextParamsRecomposer(String str, Modifier modifier, TextStyle textParams, Function1 onLayout, int overflow, boolean softWrap, int maxLines, int minLines, FontResolver fontResolver, int changedFlags) {
        this.text = str;
        this.modifier = modifier;
        this.style = textParams;
        this.onTextLayout = onLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.resolver = fontResolver;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets bit 0, which Compose treats as forcing the replayed call to run, then normalises
        // the mask with updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int minLines = this.minLines;
        FontResolver fontResolver = this.resolver;
        // Argument order matches the captured call, with the composer and the normalised mask
        // last.
        TextComposables.Text(this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, minLines, fontResolver, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
