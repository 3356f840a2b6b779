/*
 * Captures the arguments of one TextComposables.TextWithLength call, including two changed masks,
 * and replays it with the current composer when restarted; the incoming mask argument is not used.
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

public final class TextParamsWithLengthRecomposer implements Function2 {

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
     * First changed bitmask, as captured at the original call.
     */
    public final int changedFlags;
    /**
     * Second changed bitmask, as captured at the original call.
     */
    public final int changedFlags2;

    public TextParamsWithLengthRecomposer(String str, Modifier modifier, TextStyle textParams, Function1 onLayout, int overflow, boolean softWrap, int maxLines, int minLines, FontResolver fontResolver, int changedFlags, int changedFlags2) {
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
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the first mask, which Compose treats as forcing the replayed call to
        // run, and that mask is then normalised with updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 = this.changedFlags2;
        FontResolver fontResolver = this.resolver;
        // The second mask is passed as stored, without normalising. The composer and both masks
        // come after the captured arguments.
        TextComposables.TextWithLength(this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, fontResolver, composer, updatedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
