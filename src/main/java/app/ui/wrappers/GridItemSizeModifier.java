/*
 * Builds a modifier that bounds height by line counts, using the density, font resolver and layout
 * direction read from the composer. It resolves the style against the direction and resolves its
 * font. It then measures a one-line and a two-line sample to get the first-line height and the
 * per-line step, and turns the start and end indices into minimum and maximum heights. Each
 * intermediate result is cached in a remembered slot and rebuilt only when one of its inputs
 * changes.
 */
package app.ui.wrappers;

import androidx.compose.ui.Modifier;

import checks.RangeChecks;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.text.TextStyle;
import text.TextParamsResolver;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion.ComposerEmptyMarker;
import runtime.FeedDispatcher;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamily.ResolverRef;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import font.FontWidth;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import locals.ModifierNodeType;

public final class GridItemSizeModifier implements Function3 {

    /**
     * First bounding line, counted from 1; the value 1 means no lower bound.
     */
    public final int startIndex;
    /**
     * Last bounding line; Integer.MAX_VALUE means no upper bound.
     */
    public final int endIndex;
    public final TextStyle textStyle;

    public GridItemSizeModifier(int startIndex, int endIndex, TextStyle textParams) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.textStyle = textParams;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedFlags) {
        Modifier nextModifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedFlags).intValue();
        // The group key and the order of the rememberedValue calls below must stay fixed, because
        // each call reads the next positional slot in this group. Reordering them, or adding a
        // conditional remember, shifts every later cached value.
        composer.startGroup(408240218);
        int startIndex = this.startIndex;
        int endIndex = this.endIndex;
        RangeChecks.check(startIndex, endIndex);
        Modifier modifier = Modifier.Companion;
        // With both bounds open there is nothing to measure, so the empty modifier is returned
        // without touching any remembered slot.
        if (startIndex == 1 && endIndex == Integer.MAX_VALUE) {
            nextModifier = modifier;
            composer.endGroup();
        } else {
            Density density = (Density) composer.consume(ModifierNodeType.LocalDensity);
            ResolverRef resolverRef = (ResolverRef) composer.consume(ModifierNodeType.LocalFontFamilyResolver);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(ModifierNodeType.LocalLayoutDirection);
            TextStyle textParams = this.textStyle;
            boolean paramsChanged = composer.changed(textParams);
            int layoutDirectionOrdinal = layoutDirection.ordinal();
            boolean resolveChanged = composer.changedInt(layoutDirectionOrdinal) | paramsChanged;
            Object parametersResolved = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // The resolved style is recomputed when the style or the layout direction ordinal
            // changes, or when the slot still holds the empty marker.
            if (resolveChanged || parametersResolved == emptyMarker) {
                parametersResolved = TextParamsResolver.resolve(textParams, layoutDirection);
                composer.updateRememberedValue(parametersResolved);
            }
            TextStyle parametersResolved2 = (TextStyle) parametersResolved;
            boolean changed = composer.changed(resolverRef) | composer.changed(parametersResolved2);
            Object fontFamily = composer.rememberedValue();
            if (changed || fontFamily == emptyMarker) {
                FontFamily fontFamily2 = parametersResolved2.fontSpec.fontFamily;
                FontStyle fontStyle = parametersResolved2.fontSpec.fontStyle;
                // Absent font attributes fall back to Normal style, weight 0 and width 65535
                // before the resolver is called.
                FontStyle fontStyle2 = fontStyle == null ? FontStyle.Normal : fontStyle;
                FontWeight fontWeight = parametersResolved2.fontSpec.fontWeight;
                int weightValue = fontWeight != null ? fontWeight.weight : 0;
                FontWidth fontWidth = parametersResolved2.fontSpec.fontWidth;
                fontFamily = resolverRef.resolve(fontFamily2, fontStyle2, weightValue, fontWidth != null ? fontWidth.value : 65535);
                composer.updateRememberedValue(fontFamily);
            }
            FeedDispatcher feedDispatcher = (FeedDispatcher) fontFamily;
            Object fontFamilyResolverTypeface = feedDispatcher.getValue();
            boolean changed2 = composer.changed(density);
            boolean changed3 = composer.changed(resolverRef) | changed2;
            boolean changed4 = composer.changed(textParams) | changed3;
            boolean changedInt = composer.changedInt(layoutDirectionOrdinal) | changed4;
            boolean changed5 = composer.changed(fontFamilyResolverTypeface) | changedInt;
            Object metrics = composer.rememberedValue();
            // Re-measures when the density, resolver, style, direction or resolved font value
            // changes. The low 32 bits of the long result are kept as the one-line height in
            // pixels.
            if (changed5 || metrics == emptyMarker) {
                metrics = Integer.valueOf((int) (TextMetrics.measureWidth(parametersResolved2, density, resolverRef, TextMetrics.measureSample, 1) & 4294967295L));
                composer.updateRememberedValue(metrics);
            }
            int singleLineHeight = ((Number) metrics).intValue();
            Object stateValue = feedDispatcher.getValue();
            boolean changed6 = composer.changed(density);
            boolean changed7 = composer.changed(resolverRef) | changed6;
            boolean changed8 = composer.changed(textParams) | changed7;
            boolean changedInt2 = composer.changedInt(layoutDirectionOrdinal) | changed8;
            boolean changed9 = composer.changed(stateValue) | changedInt2;
            Object metrics2 = composer.rememberedValue();
            if (changed9 || metrics2 == emptyMarker) {
                // The two-line sample is the same sample joined to itself by a newline, and it is
                // measured with 2 passed where the one-line call passes 1.
                metrics2 = Integer.valueOf((int) (TextMetrics.measureWidth(parametersResolved2, density, resolverRef, TextMetrics.measureSample + "\n" + TextMetrics.measureSample, 2) & 4294967295L));
                composer.updateRememberedValue(metrics2);
            }
            int twoLineHeight = ((Number) metrics2).intValue();
            // Per-line step: a one-line height of 20 and a two-line height of 36 give 16.
            int lineHeight = twoLineHeight - singleLineHeight;
            // The bound for line n is the first-line height plus (n - 1) steps. With the numbers
            // above, startIndex 3 gives 20 + 2 × 16 = 52 px, and an open bound stays null.
            Integer yMin = startIndex == 1 ? null : singleLineHeight + ((startIndex - 1) * lineHeight);
            Integer yMax = (endIndex == Integer.MAX_VALUE) ? null : singleLineHeight + ((endIndex - 1) * lineHeight);
            // Pixel bounds are converted to dp, and an open bound is passed as Float.NaN.
            nextModifier = androidx.compose.foundation.layout.g_2.h(modifier,
                    yMin != null ? density.toDp(yMin.intValue()) : Float.NaN,
                    yMax != null ? density.toDp(yMax.intValue()) : Float.NaN);
            composer.endGroup();
        }
        return nextModifier;
    }
}
