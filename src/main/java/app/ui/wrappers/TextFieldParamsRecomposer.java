/*
 * Holds every argument of one TextComposables.TextWithSpans call, including its two changed masks,
 * so the call can be replayed when the composer restarts it. invoke ignores the incoming mask and
 * calls TextWithSpans again with the stored values and the current composer.
 */
package app.ui.wrappers;

import androidx.compose.ui.Modifier;

import java.util.Map;

import fonts.FontResolver;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldParamsRecomposer implements Function2 {

    public final AnnotatedString text;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map placeholders;
    public final FontResolver resolver;
    /**
     * First changed bitmask, as captured at the original call.
     */
    public final int changedFlags;
    /**
     * Second changed bitmask, as captured at the original call.
     */
    public final int changedFlags2;

    public TextFieldParamsRecomposer(AnnotatedString text, Modifier modifier, TextStyle style, Function1 onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, Map placeholders, FontResolver resolver, int changedFlags, int changedFlags2) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.placeholders = placeholders;
        this.resolver = resolver;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set in the first mask only, which Compose reads as forcing the replayed call to
        // run. Both masks are normalised with updateChangedFlags before use.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        AnnotatedString text = this.text;
        Map placeholders = this.placeholders;
        FontResolver resolver = this.resolver;
        // Arguments go back in the order they were captured, followed by the composer and the two
        // normalised masks.
        TextComposables.TextWithSpans(text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, placeholders, resolver, composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
